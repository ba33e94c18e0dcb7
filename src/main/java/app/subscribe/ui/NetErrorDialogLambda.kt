/*
 * Click handler for the network error dialog. Type 0 only dismisses it. Any other type first runs
 * the dialog's retry callback, skipping it when null, and then dismisses.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.dialog.SubNetErrorDialog

class NetErrorDialogLambda(val dialog: SubNetErrorDialog, val type: Int) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.retryCallback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
