package app.scanresult.actions

import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.bumptech.glide.ResourceText
import app.dialog2.ConfirmDialog
import app.dialog2.InputDialog
import app.permission.RationaleDialog
import settings.SettingsLauncher

/**
 * kind selects both the action and the result. 1 builds the exit dialog, 3 builds the title input,
 * and 2 and 4 return the "img" or "text" extra (null if absent). Other kinds run performAction and
 * return Unit.
 */
class ScanResultTask(
    private val view: ScanResultView,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                ConfirmDialog(view.activity).apply {
                    title = ResourceText.getString(R.string.alert_title_exit)
                    message = ResourceText.getString(R.string.dialog_exit)
                    confirmText = ResourceText.getString(R.string.Done)
                    cancelText = ResourceText.getString(R.string.cancel)
                    onCancel = EmptyAction.defaultInstance
                    // Confirming exit runs kind 0, which finishes the activity.
                    onConfirm = ScanResultTask(view, 0)
                }
            }
            2 -> view.activity.intent.getStringExtra("img")
            3 -> {
                InputDialog(view.activity, R.style.BaseDialogTheme).apply {
                    this.title = ""
                    this.initialText = ""
                    this.cancelText = ""
                    this.confirmText = ""
                    // Titles are capped at 50 characters. Only onConfirm writes the entry into
                    // currentTitle.
                    maxLength = 50
                    title = ResourceText.getString(R.string.input_title)
                    cancelText = ResourceText.getString(R.string.Done)
                    confirmText = ResourceText.getString(R.string.cancel)
                    onCancel = EmptyAction.secondInstance
                    onConfirm = { newTitle -> view.currentTitle = newTitle }
                }
            }
            4 -> view.activity.intent.getStringExtra("text")
            else -> performAction()
        }
    }

    private fun performAction() {
        when (kind) {
            0, 5 -> view.activity.finish()
            6 -> SettingsLauncher.openSettings(view.activity)
            else -> RationaleDialog.showRationaleDialog(
                view.activity,
                R.string.dialog_file_permission_title,
                R.string.dialog_file_permission_message,
                ScanResultTask(view, 5),
                ScanResultTask(view, 6)
            )
        }
    }
}
