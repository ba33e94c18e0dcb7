/*
 * A click handler for PayDialog's buttons. Mode 0 calls cancelListener, any other mode calls
 * dismissListener, and the dialog is dismissed unless that listener returns true.
 */
package pay.ui.dialog

import android.view.View

class DialogClickListener(private val dialog: PayDialog, private val mode: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        if (mode == 0) {
            if ((dialog.cancelListener as ((PayDialog) -> Boolean)?)?.invoke(dialog) != true) dialog.dismiss()
        } else {
            if (dialog.dismissListener?.invoke(dialog) != true) dialog.dismiss()
        }
    }
}
