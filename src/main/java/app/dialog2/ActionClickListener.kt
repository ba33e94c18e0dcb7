/*
 * Handles the two buttons of ConfirmDialog: each click dismisses the dialog first, then runs the
 * confirm or cancel callback if one is set.
 */
package app.dialog2

import android.view.View

class ActionClickListener(private val dialog: ConfirmDialog, private val accountType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 is the confirm button, anything else the cancel button
        when (accountType) {
            0 -> {
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }

            else -> {
                dialog.dismiss()
                dialog.onCancel?.invoke()
            }
        }
    }

}
