/*
 * Dispatches the document fragment's one-argument callbacks by kind. Kinds 0 to 2 receive a
 * document list from the view model, and the other kinds receive the clicked View. Sort clicks
 * start a background job whose result returns through ListCallback and ends by posting
 * FragmentTask kind 2 to hide the loading dialog.
 */
package app.document

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import app.subscribe.ui.MainHandler

/**
 * `IxrozoDocumentFragmentView` 内部回调与点击的分发，按 [kind] 分支：
 *  - 0、1、2：列表回调（刷新并更新标题 / 显示数量 / 更新选中状态）；
 *  - 3：排序点击；
 *  - 4：取消全选点击；
 *  - 其他：全选点击。
 */
internal class FragmentCallback(
    private val fragment: IxrozoDocumentFragmentView,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is cast according to kind, so passing a View for kinds 0 to 2, or a
            // list for the others, throws ClassCastException.
            0, 1, 2 -> invoke(p1 as List<DocumentFileBean>)
            else -> invoke(p1 as View)
        }
    }

    fun invoke(documents: List<DocumentFileBean>) {
        when (kind) {
            0 -> {
                fragment.postRefresh()
                fragment.updateTitle()
                fragment.adapter.submitList(documents)
            }

            1 -> {
                fragment.postRefresh()
                // The count is passed as text, so a list of 5 documents formats the string with
                // "5".
                val message = com.bumptech.glide.c_2.getString(
                    R.string.string_all_document_with_size,
                    documents.size.toString()
                )
                fragment.binding?.bodyView?.text = message
                fragment.adapter.submitList(documents)
                // FragmentTask kind 2 dismisses the loading dialog after the list is submitted.
                MainHandler.handler.post(FragmentTask(fragment, 2))
            }

            else -> fragment.updateListState(documents)
        }
    }

    operator fun invoke(view: View) {
        when (kind) {
            3 -> {
                val viewModel = fragment.viewModel as DocumentViewModel? ?: return
                val action = DeleteCallback(fragment, 0)
                val itemCallback = ListCallback(fragment, 1)
                // With no documents nothing happens: no loading dialog, no order flip and no job.
                if (viewModel.documents.isNotEmpty()) {
                    action()
                    viewModel.ascending = !viewModel.ascending
                    // Cancelling the earlier sort job first means only the latest click's sort
                    // delivers results.
                    viewModel.sortJob?.cancel(null)
                    // Sort on the IO dispatcher; the previous sort job was cancelled above.
                    viewModel.sortJob = viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SortDocumentsLambda(viewModel, itemCallback)
                    )
                }
            }

            4 -> (fragment.viewModel as DocumentViewModel?)?.setAllSelected(
                false,
                ListCallback(fragment, 0)
            )

            else -> {
                // If the view model is missing, the click is ignored.
                val viewModel = fragment.viewModel as DocumentViewModel? ?: return
                viewModel.setAllSelected(true, ListCallback(fragment, 2))
            }
        }
    }
}
