/*
 * Binds the scan result screen. inflate builds it unattached, and bind finds thirteen views under
 * the root: the back icon, the file name row and text, save, the image, the text card, the show
 * toggle, the text editor, and the bottom bar with its copy and to-PDF actions. bind passes them
 * by position to the constructor, and find throws at the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.scanner.R;

/**
 * The result screen (activity_scan_result).
 */
public final class ScanResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final TextView titleInput;
    public final LinearLayout llFileName;
    public final TextView tvSave;
    public final ImageView imageView;
    public final ConstraintLayout cardLayout;
    public final LinearLayout llShowFlag;
    public final TextView toggleLabel;
    public final ImageView toggleBackground;
    public final EditText contentInput;
    public final LinearLayout bottomContainer;
    public final LinearLayout llCopy;
    public final LinearLayout lltoPdf;

    public ScanResultBinding(ConstraintLayout root, ImageView ivBack, TextView titleInput, LinearLayout llFileName, TextView tvSave, ImageView imageView, ConstraintLayout cardLayout, LinearLayout llShowFlag, TextView toggleLabel, ImageView toggleBackground, EditText contentInput, LinearLayout bottomContainer, LinearLayout llCopy, LinearLayout lltoPdf) {
        this.root = root;
        this.ivBack = ivBack;
        this.titleInput = titleInput;
        this.llFileName = llFileName;
        this.tvSave = tvSave;
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.llShowFlag = llShowFlag;
        this.toggleLabel = toggleLabel;
        this.toggleBackground = toggleBackground;
        this.contentInput = contentInput;
        this.bottomContainer = bottomContainer;
        this.llCopy = llCopy;
        this.lltoPdf = lltoPdf;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ScanResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_scan_result, null, false));
    }

    /**
     * Arguments match the constructor by position only. llCopy and lltoPdf are both LinearLayout,
     * so swapping their lookups would compile and run yet bind each field to the other action.
     * Several fields take differently named ids: titleInput is tvFileName, cardLayout is
     * clTextWrap, toggleLabel and toggleBackground are tvShowFlag and ivShowFlag, and contentInput
     * is etText.
     */
    public static ScanResultBinding bind(View view) {
        // The root cast to ConstraintLayout runs before any lookup.
        return new ScanResultBinding((ConstraintLayout) view,
                (ImageView) find(view, R.id.iv_back),
                (TextView) find(view, R.id.tvFileName),
                (LinearLayout) find(view, R.id.llFileName),
                (TextView) find(view, R.id.tvSave),
                (ImageView) find(view, R.id.image_view),
                (ConstraintLayout) find(view, R.id.clTextWrap),
                (LinearLayout) find(view, R.id.llShowFlag),
                (TextView) find(view, R.id.tvShowFlag),
                (ImageView) find(view, R.id.ivShowFlag),
                (EditText) find(view, R.id.etText),
                (LinearLayout) find(view, R.id.cl_bottom),
                (LinearLayout) find(view, R.id.llCopy),
                (LinearLayout) find(view, R.id.lltoPdf));
    }

    /**
     * findChildViewById skips root itself. A null result throws NullPointerException that names
     * the id, so a layout missing any of the thirteen views never yields a binding.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
