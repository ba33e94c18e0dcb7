package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.scanner.R;

/**
 * The confirm / cancel dialog (dialog_confirm_cancel).
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView dialogTitle;
    public final TextView dialogMessage;
    public final TextView dialogCancelButton;
    public final TextView dialogConfirmButton;

    public ConfirmDialogBinding(LinearLayout root, TextView dialogTitle, TextView dialogMessage, TextView dialogCancelButton, TextView dialogConfirmButton) {
        this.root = root;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogConfirmButton = dialogConfirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_confirm_cancel, null, false));
    }

    public static ConfirmDialogBinding bind(View view) {
        return new ConfirmDialogBinding((LinearLayout) view,
                (TextView) find(view, R.id.dialog_title),
                (TextView) find(view, R.id.dialog_desc),
                (TextView) find(view, R.id.dialog_cancel_btn),
                (TextView) find(view, R.id.dialog_ok_btn));
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
