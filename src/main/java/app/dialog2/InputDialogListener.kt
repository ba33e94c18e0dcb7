/*
 * Handles clicks for InputDialog's cancel, confirm and close controls, with the action chosen by
 * the kind given in the constructor.
 */
package app.dialog2

import android.view.View
import com.ixrozo.scanner.R
import util.AppUtils

/**
 * [InputDialog] 的按钮点击监听器，按传入的 [kind] 分支：
 *  - 0：取消按钮 → [InputDialog.dismiss] 后触发 onCancel
 *  - 1：确定按钮 → 输入非空则 dismiss 后触发 onConfirm，否则弹出提示
 *  - 其他：清空按钮 → 清空输入框
 */
internal class InputDialogListener(private val host: InputDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The dialog is dismissed before the callback runs.
                host.dismiss()
                host.onCancel?.invoke()
            }

            1 -> {
                // Empty input only shows a toast, and the dialog stays open.
                if (host.viewBinding.inputField.text!!.isEmpty()) {
                    AppUtils.showToastResId(R.string.str_file_name_cannt_be_empty)
                } else {
                    host.dismiss()
                    host.onConfirm?.invoke(host.viewBinding.inputField.text.toString())
                }
            }

            else -> {
                // Kind 2 comes from closeIcon, which clears the field instead of closing the
                // dialog.
                host.viewBinding.inputField.setText("")
            }
        }
    }
}
