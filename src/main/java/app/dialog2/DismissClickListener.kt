/*
 * Click listener that dismisses the given PayDialog; every mode value reaches the same dismiss
 * call.
 */
package app.dialog2

import android.view.View
import app.dialog.PayDialog

class DismissClickListener(private val dialog: PayDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
            }
        }
    }

}
