package app.dialog

import android.view.View

class DialogClickListener(
    private val dialog: PayDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 only dismisses. Any other kind runs the callback first, then dismisses.
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // Runs the callback stored on the dialog, if any.
                (dialog.binding as Function0<*>?)?.invoke()
                dialog.dismiss()
            }
        }
    }
}
