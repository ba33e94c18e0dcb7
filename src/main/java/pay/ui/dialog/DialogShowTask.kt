/*
 * A Runnable that either shows or dismisses the activity's loading dialog.
 */
package pay.ui.dialog

import com.ixrozo.pay.ui.SubMultiProductsActivity

class DialogShowTask(private val activity: SubMultiProductsActivity, private val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 shows the dialog only if it is not already showing. Every other mode dismisses it
        // only if it is showing. Both do nothing once the activity is destroyed or finishing.
        if (mode == 0) {
            if (!activity.isDestroyed && !activity.isFinishing) { // 界面显示了才显示 loading, 否则无需显示
                if (!activity.loadingDialog.value.isShowing) {
                    activity.loadingDialog.value.show()
                }
            }
        } else {
            if (!activity.isDestroyed && !activity.isFinishing) { // 界面仍在时才关闭 loading
                if (activity.loadingDialog.value.isShowing) {
                    activity.loadingDialog.value.dismiss()
                }
            }
        }
    }
}
