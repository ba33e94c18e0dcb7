/*
 * Holds the views of the pay confirm dialog. inflate builds the layout and casts its root to
 * ConstraintLayout. It then looks up the cancel button, the message and the confirm button and
 * hands them to the constructor in that order. getRoot returns that root for showing the dialog.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.pay.R;

/** The pay confirm dialog (pay_layout_confirm_dialog): message, cancel (btn1) and confirm (btn2). */
public final class PayConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView btn1;
    public final TextView message;
    public final TextView btn2;

    public PayConfirmDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btn1, @NonNull TextView message, @NonNull TextView btn2) {
        this.rootLayout = rootLayout;
        this.btn1 = btn1;
        this.message = message;
        this.btn2 = btn2;
    }

    @NonNull
    public static PayConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false builds the layout unattached and without parent layout
        // params. A root that is not a ConstraintLayout throws ClassCastException on the next
        // line. A missing id leaves its field null, since no lookup is checked.
        View root = inflater.inflate(R.layout.pay_layout_confirm_dialog, null, false);
        return new PayConfirmDialogBinding((ConstraintLayout) root, root.findViewById(R.id.confirm_cancel_btn),
                root.findViewById(R.id.confirm_message), root.findViewById(R.id.confirm_ok_btn));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
