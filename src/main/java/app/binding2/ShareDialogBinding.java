/*
 * Binds the document share sheet. inflate builds it unattached, and bind finds the thumbnail, size
 * text, close icon, PDF share row, its container, the loading icon and the progress text. bind
 * casts each one and passes them to the constructor in order. All seven are required, so a missing
 * one stops the bind with an exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.scanner.R;

/**
 * The documents share sheet (dialog_document_share_layout).
 */
public final class ShareDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView shareThumb;
    public final TextView share;
    public final ImageView shareClose;
    public final LinearLayout sharePdf;
    public final FrameLayout sharePdfCircle;
    public final ImageView progressCircle;
    public final TextView progressNum;

    public ShareDialogBinding(ConstraintLayout root, ImageView shareThumb, TextView share, ImageView shareClose, LinearLayout sharePdf, FrameLayout sharePdfCircle, ImageView progressCircle, TextView progressNum) {
        this.root = root;
        this.shareThumb = shareThumb;
        this.share = share;
        this.shareClose = shareClose;
        this.sharePdf = sharePdf;
        this.sharePdfCircle = sharePdfCircle;
        this.progressCircle = progressCircle;
        this.progressNum = progressNum;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_document_share_layout, null, false));
    }

    /**
     * The order must match the constructor's parameters: shareThumb, share, shareClose, sharePdf,
     * sharePdfCircle, progressCircle, progressNum. shareThumb and progressCircle are both
     * ImageView, so swapping those two lookups would still compile and run.
     */
    public static ShareDialogBinding bind(View view) {
        return new ShareDialogBinding((ConstraintLayout) view,
                (ImageView) find(view, R.id.documentShareDialogIvContent),
                (TextView) find(view, R.id.documentShareDialogTvSize),
                (ImageView) find(view, R.id.documentShareDialogIvClose),
                (LinearLayout) find(view, R.id.documentShareDialogLlPdfShare),
                (FrameLayout) find(view, R.id.documentShareDialogContainer),
                (ImageView) find(view, R.id.documentShareDialogIvLoading),
                (TextView) find(view, R.id.documentShareDialogTvProcess));
    }

    /**
     * Searches only below root through ViewBindings.findChildViewById and throws
     * NullPointerException with the resource name on null. For example, a layout lacking
     * documentShareDialogTvProcess fails before the constructor runs.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
