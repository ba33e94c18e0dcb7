/*
 * Reacts to ViewPager2 page events for a BannerAdapter held only weakly. Scroll-state changes
 * cancel the pending tick and requeue it after delayMillis once the pager is idle. Selecting a
 * page within edgeThreshold of either end grows pageCount by one loop and reports the new pages as
 * an insertion at that end.
 */
package com.lib.banner

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference

/**
 * 靠近边缘时扩充页数, 停止滑动后重新安排自动轮播
 */
class BannerPageCallback(
    adapter: BannerAdapter,
    private val handler: Handler?,
) : ViewPager2.OnPageChangeCallback() {

    private val adapterRef: WeakReference<BannerAdapter>
    var edgeThreshold: Int = 2
    var delayMillis: Long = 3000
    var autoScroll: Boolean = true

    init {
        adapterRef = WeakReference(adapter)
    }
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (handler == null || !autoScroll) return
        val adapter = adapterRef.get()
        if (adapter != null && !adapter.isSinglePage) {
            // Dragging or settling cancels the tick, so auto-scroll resumes only delayMillis after
            // the pager is idle again.
            handler.removeMessages(0)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                handler.sendEmptyMessageDelayed(0, delayMillis)
            }
        }
    }
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val adapter = adapterRef.get() ?: return
        when {
            position < edgeThreshold -> {
                if (adapter.isSinglePage) return
                // With realCount 3 and pageCount 2, pageCount becomes 3, so itemCount goes from 6
                // to 9 and 3 items are reported inserted at position 0.
                adapter.pageCount = adapter.loopCount + 1
                if (adapter.pageCount < 2) {
                    adapter.pageCount = 2
                }
                // 第一页 极限提前 使用插入避免滑动跳动
                adapter.notifyItemRangeInserted(0, adapter.realCount)
            }

            // With 6 items and edgeThreshold 2, this branch runs from position 4; after growth to
            // 9 items, the insertion is reported at position 6.
            position >= adapter.itemCount - edgeThreshold -> {
                if (adapter.isSinglePage) return
                adapter.pageCount = adapter.loopCount + 1
                if (adapter.pageCount < 2) {
                    adapter.pageCount = 2
                }
                // 最后一页 极限提前 使用插入避免滑动跳动
                adapter.notifyItemRangeInserted(adapter.itemCount - adapter.realCount, adapter.realCount)
            }

            else -> {}
        }

    }
}
