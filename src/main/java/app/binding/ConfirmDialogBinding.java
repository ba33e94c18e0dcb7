/*
 * Both public constructors pass into the private one that assigns every field, so which fields are
 * non-null follows from the constructor used. inflate and bind only produce the dialog variant.
 * The review variant is built by calling its constructor directly with its views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrozo.scanner.R;

/**
 * One binding class for several layouts: variant 0 is a user review (item_sub_page_good_layout),
 * variant 1 the confirm / cancel dialog (dialog_confirm_cancel). A variant's fields are null in
 * the others.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final int variant;

    public final View root;

    public final ShapeableImageView ivHeader;

    public final ImageView ivStar;

    public final TextView tvMsg;

    public final TextView tvName;

    public final TextView dialogTitle;

    public final TextView dialogMessage;

    public final TextView dialogCancelButton;

    public final TextView dialogConfirmButton;

    public ConfirmDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivStar,
            @NonNull TextView tvMsg, @NonNull TextView tvName, int variant) {
        // The variant number comes from the caller rather than being fixed, and the four dialog
        // fields are passed as null.
        this(variant, rootLayout, ivHeader, ivStar, tvMsg, tvName, null, null, null, null);
    }

    public ConfirmDialogBinding(LinearLayout root, TextView dialogTitle, TextView dialogMessage, TextView dialogCancelButton, TextView dialogConfirmButton) {
        // Fixed at variant 1, with the four review fields passed as null.
        this(1, root, null, null, null, null, dialogTitle, dialogMessage, dialogCancelButton, dialogConfirmButton);
    }

    private ConfirmDialogBinding(int variant, View root, ShapeableImageView ivHeader, ImageView ivStar, TextView tvMsg, TextView tvName,
            TextView dialogTitle, TextView dialogMessage, TextView dialogCancelButton, TextView dialogConfirmButton) {
        this.variant = variant;
        this.root = root;
        this.ivHeader = ivHeader;
        this.ivStar = ivStar;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogConfirmButton = dialogConfirmButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // until it is added to a container.
        return bind(inflater.inflate(R.layout.dialog_confirm_cancel, null, false));
    }

    public static ConfirmDialogBinding bind(View view) {
        // The root is cast first, so a view that is not a LinearLayout throws ClassCastException
        // before any child lookup runs.
        return new ConfirmDialogBinding((LinearLayout) view,
                (TextView) find(view, R.id.dialog_title),
                (TextView) find(view, R.id.dialog_desc),
                (TextView) find(view, R.id.dialog_cancel_btn),
                (TextView) find(view, R.id.dialog_ok_btn));
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
