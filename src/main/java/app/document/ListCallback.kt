/*
 * Applies results from the document view model to the fragment by kind: refreshing the selected
 * state, swapping the sort icon, and submitting the new list. Kinds 1 and 3 also post FragmentTask
 * kind 2 to the main handler to hide the loading dialog.
 */
package app.document

import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import app.subscribe.ui.MainHandler

/**
 * `IxrozoDocumentFragmentView` 中两参回调的统一实现，按 [kind] 分支：
 *  - 0、2：更新选中状态并提交列表；
 *  - 1：按全选状态切换图标，提交列表后隐藏加载弹窗；
 *  - 其他：刷新后更新选中状态、提交列表并隐藏加载弹窗。
 */
class ListCallback(
    private val fragment: IxrozoDocumentFragmentView,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The meaning of the arguments depends on kind. For kind 1 the first argument is a Boolean and
     * the second is the list. For the other kinds the first is the list to submit and the second
     * goes to updateListState.
     */
    override fun invoke(
        documents: Any?,
        selectedDocuments: Any?
    ) {
        when (kind) {
            // Kinds 0 and 2 run the same steps.
            0 -> {
                fragment.updateListState(selectedDocuments as List<DocumentFileBean>)
                fragment.adapter.submitList(documents as List<DocumentFileBean>)
            }

            1 -> {
                val allSelected = documents as Boolean
                // A true flag shows the up icon and a false flag shows the down icon.
                val iconRes = if (allSelected) R.drawable.ic_sort_time_up else R.drawable.ic_sort_time_down
                fragment.binding?.icon?.setImageResource(iconRes)
                fragment.adapter.submitList(selectedDocuments as List<DocumentFileBean>)
                // The dismiss is posted after submitList, so the loading dialog shown for the sort
                // is hidden on the main thread.
                MainHandler.handler.post(FragmentTask(fragment, 2))
            }

            2 -> {
                fragment.updateListState(selectedDocuments as List<DocumentFileBean>)
                fragment.adapter.submitList(documents as List<DocumentFileBean>)
            }

            else -> {
                // This is the only branch that calls postRefresh before updating the state and the
                // list.
                fragment.postRefresh()
                fragment.updateListState(selectedDocuments as List<DocumentFileBean>)
                fragment.adapter.submitList(documents as List<DocumentFileBean>)
                MainHandler.handler.post(FragmentTask(fragment, 2))
            }
        }
    }
}
