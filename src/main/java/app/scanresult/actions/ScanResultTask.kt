/*
 * Bundles the scan-result screen's deferred values and callbacks behind a kind code. Kind 1 builds
 * the unsaved-edit confirmation dialog, kind 3 builds the rename input dialog, and kinds 2 and 4
 * return the "img" and "text" intent extras. The remaining kinds return Unit after finishing the
 * activity, opening app settings, or showing a write-permission rationale whose two buttons are
 * new tasks of kinds 5 and 6.
 */
package app.scanresult.actions

import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.bumptech.glide.c_2
import app.dialog2.ConfirmDialog
import app.dialog2.InputDialog
import app.permission.RationaleDialog
import util.AppUtils

class ScanResultTask(
    private val view: ScanResultView,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                ConfirmDialog(view.activity).apply {
                    title = c_2.getString(R.string.string_edit_not_save_title)
                    message = c_2.getString(R.string.string_edit_not_save_hint)
                    confirmText = c_2.getString(R.string.string_finish)
                    cancelText = c_2.getString(android.R.string.cancel)
                    onCancel = EmptyAction.defaultInstance
                    // Confirming runs a kind-0 task, which finishes the activity.
                    onConfirm = ScanResultTask(view, 0)
                }
            }
            2 -> view.activity.intent.getStringExtra("img")
            3 -> {
                InputDialog(view.activity, R.style.AppDialog).apply {
                    // The fields are blanked first, and then the title, cancel and confirm text
                    // are overwritten below, so only initialText stays empty.
                    this.title = ""
                    this.initialText = ""
                    this.cancelText = ""
                    this.confirmText = ""
                    maxLength = 50
                    title = c_2.getString(R.string.string_rename)
                    cancelText = c_2.getString(android.R.string.cancel)
                    confirmText = c_2.getString(android.R.string.ok)
                    onCancel = EmptyAction.secondInstance
                    // Confirming passes the entered text to setCurrentTitle.
                    onConfirm = { newTitle -> view.setCurrentTitle(newTitle) }
                }
            }
            4 -> view.activity.intent.getStringExtra("text")
            else -> performAction()
        }
    }

    private fun performAction() {
        when (kind) {
            0, 5 -> view.activity.finish()
            6 -> AppUtils.openAppSettings(view.activity)
            else -> RationaleDialog.showRationaleDialog(
                view.activity,
                R.string.string_write_no_permission,
                R.string.string_to_open_write_permission,
                ScanResultTask(view, 5),
                ScanResultTask(view, 6)
            )
        }
    }
}
