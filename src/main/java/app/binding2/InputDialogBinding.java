/*
 * Binds the rename dialog. inflate builds it unattached and passes it to bind. bind finds the
 * title, close icon, input field, counter and the cancel and confirm buttons, casts each one and
 * passes them to the constructor in order. Every view is required, so find stops the bind at the
 * first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.scanner.R;

/**
 * The rename dialog (dialog_rename).
 */
public final class InputDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleView;
    public final ImageView closeIcon;
    public final EditText inputField;
    public final TextView counterView;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public InputDialogBinding(LinearLayout root, TextView titleView, ImageView closeIcon, EditText inputField, TextView counterView, TextView cancelButton, TextView confirmButton) {
        this.root = root;
        this.titleView = titleView;
        this.closeIcon = closeIcon;
        this.inputField = inputField;
        this.counterView = counterView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_rename, null, false));
    }

    public static InputDialogBinding bind(View view) {
        // A found view of the wrong class throws ClassCastException at its cast.
        return new InputDialogBinding((LinearLayout) view,
                (TextView) find(view, R.id.tvTitle),
                (ImageView) find(view, R.id.ivClose),
                (EditText) find(view, R.id.etRename),
                (TextView) find(view, R.id.tvWordCount),
                (TextView) find(view, R.id.negativeBtn),
                (TextView) find(view, R.id.positiveBtn));
    }

    /**
     * ViewBindings.findChildViewById searches below root but skips root itself. A null result
     * throws NullPointerException that names the missing id's resource. For example, a layout
     * without etRename fails before any field is set.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
