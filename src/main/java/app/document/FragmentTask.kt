/*
 * Runs posted UI work for the document fragment by kind: toggling the empty-state view, showing
 * the loading dialog, or dismissing it.
 */
package app.document

import android.view.View
import androidx.lifecycle.Lifecycle
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import app.mediapicker.LoadingDialog
import app.binding2.PanelBinding

/**
 * `IxrozoDocumentFragmentView` 中 Runnable 的分发，按 [kind] 分支：
 *  - 0：文档列表为空时显示底部视图，否则隐藏；
 *  - 1：显示加载弹窗；
 *  - 其他：隐藏加载弹窗。
 */
internal class FragmentTask(
    private val fragment: IxrozoDocumentFragmentView,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // If the view model is null, nothing is changed.
                val documents = (fragment.viewModel as DocumentViewModel?)?.documents ?: return
                (fragment.binding?.header as PanelBinding?)?.bottomView?.visibility =
                    if (documents.isEmpty()) View.VISIBLE else View.GONE
            }

            1 -> {
                // The loading dialog is created once and reused. No dialog is made while the host
                // has no activity.
                if (fragment.dialog == null) {
                    fragment.hostFragment().activity?.let {
                        fragment.dialog = LoadingDialog(it)
                    }
                }
                // The dialog is shown only while the host is RESUMED, so a request made in the
                // background creates the dialog but does not display it.
                if (fragment.hostFragment().lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.dialog?.show()
                }
            }

            else -> fragment.dialog?.dismiss()
        }
    }
}
