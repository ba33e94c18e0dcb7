/*
 * Dispatches on kind to one of three callbacks, using closureLeak, param and param2 as captured
 * values whose types change with kind. Kind 0 builds a comma-separated SKU text for a string
 * callback. Kind 1 toggles a document row's check image, copies that state onto the row's
 * DocumentFileBean and keeps DocumentViewModel.selectedDocuments in step. Any other kind launches
 * SettingConfirmCoroutine on the activity's lifecycleScope.
 */
package app.subscribe.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineLauncher
import app.document.DocumentViewModel
import app.document.FragmentCallback
import app.documentlist.DocumentListAdapter
import app.documentlist.DocumentViewHolder
import app.log.Logger
import app.setting.support.SettingConfirmCoroutine
import app.widget.ConfirmDialog
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Lambda

/**
 * 按 kind 区分的回调 Lambda：0 拼接商品信息并回调，1 切换文档选中状态，
 * 其他在弹窗确认后启动设置页的协程。
 */
class SelectionLambda(
    @JvmField val closureLeak: Any?,
    @JvmField val param: Any?,
    @JvmField val param2: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val msg = p1 as String
            val sku = closureLeak as Sku?
            val text = "${sku?.name}$msg,${sku?.skuType},${param as String?}"
            val callback = param2 as Function1<String, Any?>?
            callback?.invoke(text)
            Unit
        }
        1 -> {
            p1 as View
            val view = closureLeak as ImageView
            // The image's flipped selected flag is the value later copied onto the bean.
            view.isSelected = !view.isSelected
            val holder = param as DocumentViewHolder
            var item: Any? = null
            // The bean is looked up only for a position from 0 to items.size - 1. For example,
            // with 5 items, position 5 fails the check and item stays null.
            if (holder.currentPosition() >= 0) {
                val adapter = holder.adapter
                if (adapter != null) {
                    val position = holder.currentPosition()
                    val listAdapter = adapter as DocumentListAdapter
                    if (position <= listAdapter.items.size - 1) {
                        item = listAdapter.getItem(holder.currentPosition())
                    }
                }
            }
            val data = item as DocumentFileBean?
            data?.setSelected(view.isSelected)
            val fragmentView = param2 as IxrozoDocumentFragmentView
            (fragmentView.viewModel as DocumentViewModel?)?.let { documentViewModel ->
                val onResult = FragmentCallback(fragmentView, 2)
                // When there is no bean, only this log line runs and selectedDocuments is left
                // unchanged.
                Logger.log("IxrozoDocumentVM", "changeSelectedDataList() bean null => ${data == null}")
                data?.let {
                    val isSelect = it.isSelected
                    val selectedDataPath = documentViewModel.selectedDocuments
                    // A selected bean is added and an unselected one is removed, so the collection
                    // follows the row's check state.
                    if (isSelect) {
                        Logger.log("IxrozoDocumentVM", "增加一个选中")
                        selectedDataPath.add(it)
                    } else {
                        Logger.log("IxrozoDocumentVM", "移除一个选中")
                        selectedDataPath.remove(it)
                    }
                    Logger.log("IxrozoDocumentVM", "当前选中数量 ${selectedDataPath.size}")
                    // FragmentCallback with kind 2 receives the updated collection after every add
                    // or remove.
                    onResult.invoke(selectedDataPath)
                }
            }
            Unit
        }
        else -> {
            p1 as Dialog
            val activity = closureLeak as FragmentActivity
            CoroutineLauncher.launch(
                activity.lifecycleScope,
                null,
                null,
                SettingConfirmCoroutine(param as IxrozoSettingFragmentView, param2 as ConfirmDialog, null),
                3
            )
            // false is returned as soon as the coroutine is launched, not when it finishes.
            false
        }
    }
}
