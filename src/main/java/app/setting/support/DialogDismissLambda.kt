package app.setting.support

import android.app.Dialog
import android.view.View

/** A click that closes [dialog]; [mode] names the caller's site (6: the notification tip). */
class DialogDismissLambda(val mode: Int, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) = dialog.dismiss()
}
