/*
 * Closes a PhoneLoginDialogFragment on click: action 0 only dismisses, while any other action
 * first runs the dialog's optional callback and then dismisses.
 */
package app.device2

import android.view.View

class DialogClickListener(
    val dialog: PhoneLoginDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.callback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
