/*
 * Serves two unrelated three-argument callbacks by kind. Kind 0 redraws one document row, and any
 * other kind records an album pick on a PictureTakeFragment.
 */
package app.document

import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment
import app.picker.PickerInfo
import app.report.ReportManager

/**
 * `IxrozoDocumentFragmentView` / `PictureTakeFragment` 中三参回调的统一实现，按 [kind] 分支：
 *  - 0：刷新后局部更新对应位置的 item；
 *  - 其他：记录待处理的相册选图并上报，返回 false。
 */
internal class ItemCallback(
    private val kind: Int,
    private val target: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * For kind 0 the third argument is ignored, and the return value is whatever notifyItemChanged
     * returns.
     */
    override fun invoke(pos: Any?, data: Any?, dialogHolder: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as IxrozoDocumentFragmentView).postRefresh()
                // Passing the bean as a payload lets the RecyclerView adapter rebind that one
                // position partially instead of fully.
                target.adapter.notifyItemChanged((pos as Number).toInt(), data as DocumentFileBean)
            }

            else -> {
                val fragment = target as PictureTakeFragment
                fragment.pendingAlbumPick = true
                fragment.pendingImage = data as PickerInfo
                // The fragment's sourceType is turned into a name, which is sent as the parameter
                // of the "ima_select" event.
                val sourceName = PictureTakeFragment.sourceName(fragment.sourceType)
                ReportManager.reportParam("other", "ima_select", sourceName)
                // The Boolean false is returned to the caller.
                false
            }
        }
    }
}
