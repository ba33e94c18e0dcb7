/*
 * Click listener for the cancel-renewal dialog. Type 0 sends the click to the dialog's confirm
 * handler, and every other type sends it to the dismiss handler. Each call passes both the dialog
 * and the clicked view.
 */
package listeners;

import android.view.View;

import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog;

public final class CancelRenewalClickListener implements View.OnClickListener {
    public final CancelRenewalDialog dialog;
    public final int type;

    public CancelRenewalClickListener(CancelRenewalDialog cancelRenewalDialog, int type) {
        this.type = type;
        this.dialog = cancelRenewalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        CancelRenewalDialog cancelRenewalDialog = this.dialog;
        switch (type) {
            case 0:
                CancelRenewalDialog.onConfirmClick(cancelRenewalDialog, view);
                return;
            default:
                CancelRenewalDialog.onDismissClick(cancelRenewalDialog, view);
                return;
        }
    }
}
