/*
 * Runs one of three fragment actions, chosen by kind: showing the loading dialog, clearing the
 * selection, or asking the user to confirm a delete through a ConfirmDialog.
 */
package app.document

import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import app.dialog2.ConfirmDialog
import app.log.Logger
import app.subscribe.ui.MultiActionLambda
import app.subscribe.ui.MultiSourceLambda

/**
 * `IxrozoDocumentFragmentView` 中 () -> Unit 回调的统一实现，按 [kind] 分支：
 *  - 0：显示加载弹窗；
 *  - 1：取消全选并刷新列表；
 *  - 其他：底部删除点击，弹出删除确认弹窗。
 */
internal class DeleteCallback(
    private val fragment: IxrozoDocumentFragmentView,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> fragment.showLoadingDialog()

            // Passing false deselects every item. ListCallback kind 0 then applies the
            // selected-state update from its second argument and submits the list from its first.
            1 -> (fragment.viewModel as DocumentViewModel?)?.setAllSelected(
                false,
                ListCallback(fragment, 0)
            )

            else -> {
                Logger.log("IxrozoDocument_FV", "底部删除点击，回调删除")
                // The click is logged first. If the host fragment has no context, it returns
                // without showing any dialog.
                val context = fragment.hostFragment().context ?: return
                val dialog = ConfirmDialog(context)
                dialog.title = com.bumptech.glide.c_2.getString(R.string.string_delete_dialog_title)
                dialog.message = com.bumptech.glide.c_2.getString(R.string.string_delete_dialog_msg)
                // The confirm-side text is the platform cancel string and the cancel-side text is
                // the delete string.
                dialog.confirmText = com.bumptech.glide.c_2.getString(android.R.string.cancel)
                dialog.cancelText = com.bumptech.glide.c_2.getString(R.string.string_delete)
                dialog.onConfirm = MultiSourceLambda(12, dialog)
                // Only onCancel gets the fragment as well as the dialog.
                dialog.onCancel = MultiActionLambda(2, dialog, fragment)
                dialog.show()
            }
        }
    }
}
