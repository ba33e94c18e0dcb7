package app.dialog2

import android.view.View
import app.dialog.PayDialog
import app.permission.ItemSourceHolder

/**
 * 弹窗按钮点击分发。
 *
 * 取出宿主 dialog 的 `binding` 并转为 [ItemSourceHolder]，非空则 `dismiss()` 后
 * 再执行该按钮的具体回调，空则静默忽略。
 * [kind]：0 = 执行 [ItemSourceHolder.onStart]，其他 = 执行 [ItemSourceHolder.onStop]。
 */
internal class DialogButtonListener(
    private val host: PayDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = host.binding as ItemSourceHolder? ?: return
        // The dialog is dismissed before the button callback runs, so the callback always sees it
        // already closed.
        binding.source.dismiss()
        when (kind) {
            0 -> binding.onStart()
            else -> binding.onStop()
        }
    }
}
