/*
 * Runs one of several activity actions chosen by index, so one class can serve as the different
 * lambdas that the dialog and permission APIs expect. Indexes 1 to 3 return a value. Index 1
 * returns a confirm dialog whose cancel finishes the activity, index 2 returns the intent's int
 * "type" extra (0 if absent), and index 3 returns its "img" string extra. Every other index runs a
 * side effect through invokeAction and returns Unit.
 */
package app.scan.crop

import app.dialog2.ConfirmDialog
import app.permission.RationaleDialog
import util.AppUtils
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView

/**
 * ScanImageActivityView 回调
 */
class ScanActivityCallback(
    val activity: ScanImageActivityView,
    val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> invokeAction()
            1 -> return ConfirmDialog(activity.hostActivity()).apply {
                title = com.bumptech.glide.c_2.getString(2131886777)
                message = com.bumptech.glide.c_2.getString(2131886814)
                confirmText = com.bumptech.glide.c_2.getString(2131886091)
                cancelText = com.bumptech.glide.c_2.getString(2131886086)
                onConfirm = NoOpAction.NO_OP_ZERO
                onCancel = ScanActivityCallback(activity, 0)
            }
            2 -> return activity.hostActivity().intent.getIntExtra("type", 0)
            3 -> return activity.hostActivity().intent.getStringExtra("img")
            4 -> invokeAction()
            5 -> invokeAction()
            6 -> invokeAction()
            else -> invokeAction()
        }
        return Unit
    }

    private fun invokeAction() {
        when (index) {
            0 -> {
                activity.hostActivity().finish()
            }

            4 -> {
                activity.hostActivity().finish()
            }

            5 -> {
                AppUtils.openAppSettings(activity.hostActivity())
            }

            // ScanViewAction uses index 6 as its deny handler; the rationale dialog gets index 4
            // (finish) and index 5 (open app settings) as its two callbacks.
            6 -> {
                RationaleDialog.showRationaleDialog(
                    activity.hostActivity(),
                    2131886862,
                    2131886849,
                    ScanActivityCallback(activity, 4),
                    ScanActivityCallback(activity, 5),
                )
            }

            else -> {
                // Index 7, which ScanViewAction passes to the permission requester, and any other
                // unmatched index start cropping.
                activity.startClip()
            }
        }
    }

}
