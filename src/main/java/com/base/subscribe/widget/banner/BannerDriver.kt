/*
 * Drives an auto-scrolling banner on a ViewPager2 whose adapter must be a BannerAdapter. attach
 * registers a main-looper Handler, a page-change callback and an adapter data observer, jumps to a
 * computed start position and queues the first delayed loop message; detach undoes those
 * registrations and drops the handler and adapter. The driver and its BannerOnPagerChangeCallback
 * share the handler and hold copies of the loop settings, which the driver's setters push across.
 * Lifecycle events, auto-loop toggles and scroll-state changes cancel and requeue the one pending
 * loop message. Selecting a page near either end raises the adapter's spanCount and notifies an
 * inserted range.
 */
package com.base.subscribe.widget.banner

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.BannerAdapter
import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator
import java.lang.ref.WeakReference

@Keep
class BannerDriver(
    val mViewPager2: ViewPager2
) {
    companion object {
        /**
         * Delay in milliseconds between the moment the pager goes idle and the next automatic page
         * advance.
         */
        const val LOOP_INTERVAL_TIME = 3000L

        const val PRELOAD_SPACE_COUNT = 2

        /**
         * Shared message code for every send and removeMessages call, so cancelling touches only
         * loop messages.
         */
        const val LOOP_MESSAGE_WHAT = 0

        /**
         * 日志 tag
         */
        const val TAG = "BannerMediator"

        /**
         * 轮播消息: 切换到下一页
         */
        @JvmStatic
        fun onLoopMessage(
            driver: BannerDriver,
            adapter: BannerAdapter,
            message: Message
        ): Boolean {
            // Moves one page forward and stays put on the last page. For example, currentItem 5
            // with itemCount 6 gives 6, which is not below 6, so nothing changes. It returns true
            // in either case, so the message counts as handled.
            val nextItem = driver.mViewPager2.currentItem + 1
            if (nextItem < adapter.itemCount) {
                driver.mViewPager2.setCurrentItem(nextItem, true)
            }
            return true
        }
    }

    private var lifecycleObserver: BannerLifecycleObserver? = null

    @Keep
    inner class BannerLifecycleObserver: DefaultLifecycleObserver {
        /**
         * Only start, resume, pause and destroy act: start and resume requeue the loop, pause
         * cancels it, and destroy fully detaches.
         */
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
            this@BannerDriver.onStart()
        }

        override fun onResume(owner: LifecycleOwner) {
            this@BannerDriver.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BannerDriver.onPause()
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            detach()
        }

    }

    /**
     * 页面 adapter 数据监听
     */
    @Keep
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Only onChanged is overridden, so the range insertions that onPageSelected notifies do
         * not land here. A full data change resets the pager to the start position without
         * animation and restarts the timer.
         */
        override fun onChanged() {
            super.onChanged()
            val startPosition = calculateStartPosition()
            mViewPager2.setCurrentItem(startPosition, false)
            onStart()
        }

    }

    /**
     * Banner 指示器
     */
    var indicator: BaseBannerIndicator? = null
        set(value) {
            field = value
            // Attaches each new indicator to the pager; setting null only clears the field.
            field?.attachToBanner(mViewPager2)
        }

    /**
     * 是否循环
     */
    var isAutoLoop: Boolean = true
        set(value) {
            field = value
            // Keeps the callback's copy in step, because it decides on its own whether to requeue
            // after scrolling.
            onPagerChangeCallback?.isAutoLoop = value

            if (field) {
                onStart()
            } else {
                onPause()
            }
        }

    /**
     * 定时任务间隔时间
     */
    var loopIntervalTime: Long = LOOP_INTERVAL_TIME
        set(value) {
            field = value
            // A message that is already queued keeps its old delay; the new interval applies from
            // the next requeue.
            onPagerChangeCallback?.loopIntervalTime = value
        }

    /**
     * Banner 切换预加载数目 默认: 前后各 2 条数据
     */
    var preLoadSpaceCount: Int = PRELOAD_SPACE_COUNT
        set(value) {
            field = value
            mAdapter?.run {
                // Clamped to the current item count. For example, a value of 2 with a single item
                // is stored as 1.
                if (field > items.size) {
                    field = items.size
                }
            }
            onPagerChangeCallback?.preLoadSpaceCount = field
        }

    /**
     * 选中页面回调
     */
    var onBannerChangeCallback: ((Int) -> Unit)? = null

    /**
     * 是否依附 ViewPager2
     */
    private var attached = false

    /**
     * RecyclerView Adapter
     */
    private var mAdapter: BannerAdapter? = null

    /**
     * Pager 数据变化监听
     */
    private var pagerAdapterObserver: PagerAdapterObserver? = null

    /**
     * ViewPager2 页面选中状态监听
     */
    private var onPagerChangeCallback: BannerOnPagerChangeCallback? = null

    /**
     * Banner 循环接口
     */
    private var mBannerHandler: Handler? = null

    init {
        // If the pager has no adapter yet, mAdapter stays null and attach must find it later. Any
        // other adapter type fails at once.
        mViewPager2.adapter?.run {
            if (this is BannerAdapter) {
                mAdapter = this
            } else {
                throw IllegalArgumentException("ViewPager2 adapter must be extend BannerAdapter")
            }
        }
    }

    /**
     * 计算初始化下标
     */
    private fun calculateStartPosition(): Int {
        var startPosition = -1
        mAdapter?.run {
            // Returns -1 with no rows, with no adapter, or with one item and fewer than 3 rows.
            // With one item and 3 or more rows it returns 1. Otherwise it returns items.size: with
            // 4 items it starts at 4, and onPageSelected reports 4 % 4 = 0.
            if (itemCount <= 0) {
                return -1
            }
            // 计算下标, 为了实现无限轮播
            startPosition = if (items.size == 1) {
                if (itemCount >= 3) {
                    1
                } else {
                    -1
                }
            } else {
                items.size
            }
        }

        return startPosition
    }

    /**
     * 依附到 ViewPager2
     */
    fun attach() {
        // Guards against registering the same callback and observer twice.
        if (attached) {
            throw IllegalStateException("BannerMediator is already attached")
        }

        if (mAdapter == null) {
            // After detach the adapter reference is null, but the retained page callback still
            // holds it weakly. This lets a later attach recover it; on a first attach without an
            // adapter it stays null and the throw below fires.
            mAdapter = onPagerChangeCallback?.adapterRef?.get()
        }

        // 首先保证 ViewPager2 关联了 Adapter
        mAdapter?.let { adapter ->
            attached = true

            if (preLoadSpaceCount > adapter.items.size) {
                preLoadSpaceCount = adapter.items.size
            }

            if (mBannerHandler == null) {
                // detach nulls the handler, so each re-attach builds a new one here.
                mBannerHandler = Handler(
                    Looper.getMainLooper(),
                    MessageDispatchCallback(this, adapter, 0)
                )
            }

            //region BannerMediator 注册

            if (onPagerChangeCallback == null) {
                // Built once and kept across detach and attach. The callback copy is made only
                // here, so a later change to the driver's onBannerChangeCallback never reaches it.
                onPagerChangeCallback =
                    BannerOnPagerChangeCallback(
                        adapter,
                        mBannerHandler
                    ).apply {
                        isAutoLoop = this@BannerDriver.isAutoLoop
                        loopIntervalTime = this@BannerDriver.loopIntervalTime
                        preLoadSpaceCount = this@BannerDriver.preLoadSpaceCount
                        onBannerChangeCallback = this@BannerDriver.onBannerChangeCallback
                    }
            }

            // Points a retained callback at the new handler, so its requeues do not go to the
            // handler dropped by detach.
            onPagerChangeCallback?.bannerHandler = mBannerHandler

            // ViewPager2 页面选中监听
            onPagerChangeCallback?.let {
                mViewPager2.registerOnPageChangeCallback(it)
            }

            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = PagerAdapterObserver()
            }

            pagerAdapterObserver?.let {
                adapter.registerAdapterDataObserver(it)
            }

            //endregion

            //region ViewPager2 内部属性设置

            // 计算下标, 为了实现无限轮播
            val startPosition = calculateStartPosition()
            mViewPager2.setCurrentItem(startPosition, false)

            //endregion

            onStart()
        } ?: run {
            throw IllegalStateException("BannerMediator attached before ViewPager2 has an adapter")
        }
    }

    /**
     * 依赖生命周期
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        // Reuses one observer for every owner passed in.
        if (lifecycleObserver == null) {
            lifecycleObserver = BannerLifecycleObserver()
        }

        lifecycleObserver?.let {
            owner.lifecycle.addObserver(it)
        }
    }

    /**
     * 取消依附到 ViewPager2
     */
    fun detach() {
        // ViewPager2 取消依附
        onPagerChangeCallback?.let {
            mViewPager2.unregisterOnPageChangeCallback(it)
        }
        // Cancels the pending advance before the handler reference is dropped, so no queued
        // message fires after detach.
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
        pagerAdapterObserver?.let {
            mAdapter?.unregisterAdapterDataObserver(it)
        }

        // With the handler null, onStart and onPause do nothing until attach runs again.
        mBannerHandler = null
        mAdapter = null
        attached = false
    }

    fun onPause() {
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
    }

    fun onResume() {
        onStart()
    }

    fun onStart() {
        mBannerHandler?.let { handler ->
            if (isAutoLoop) {
                mAdapter?.let {
                    if (!it.isSingleItem) {
                        it.run {
                            // Removing first keeps at most one loop message queued, however often
                            // start, resume or the auto-loop setter call this.
                            handler.removeMessages(LOOP_MESSAGE_WHAT)
                            handler.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
                        }
                    }
                }
            }
        }
    }

    /**
     * 页面选中状态回调接口
     */
    @Keep
    class BannerOnPagerChangeCallback(
        adapter: BannerAdapter,
        var bannerHandler: Handler? = null
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * BannerAdapter 弱引用
         */
        val adapterRef = WeakReference(adapter)

        /**
         * Banner 切换预加载数目 默认: 前后各 2 条数据
         * 如果超出范围则动态调整 adapter 的大小来实现无限轮播
         */
        var preLoadSpaceCount: Int = PRELOAD_SPACE_COUNT

        var loopIntervalTime: Long = LOOP_INTERVAL_TIME

        /**
         * 是否循环
         */
        var isAutoLoop: Boolean = true

        /**
         * 选中页面回调
         */
        var onBannerChangeCallback: ((Int) -> Unit)? = null

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            adapterRef.get()?.let {
                val items = it.items
                // Reports the position within the real items. For example, position 9 with 4 items
                // reports 1. The size check avoids a modulo by zero.
                if (items.size != 0) {
                    onBannerChangeCallback?.invoke(position % items.size)
                }

                // With preLoadSpaceCount 2, positions 0 and 1 take this branch, and so do the last
                // two rows when the position is at or past itemCount minus 2.
                if (position < preLoadSpaceCount) {
                    val notifyIndex = 0
                    // 只有一条数据时不进行无限滚动处理
                    if (!it.isSingleItem) {
                        // For more than one item this works out to max(spanCount, 2) + 1. For
                        // example, spanCount 2 becomes 3, and 0 or 1 also becomes 3.
                        it.spanCount = (if (it.isSingleItem) {
                            if (it.spanCount > 2) {
                                it.spanCount
                            } else {
                                3
                            }
                        } else {
                            if (it.spanCount < 2) {
                                2
                            } else {
                                it.spanCount
                            }
                        }) + 1
                        if (it.spanCount < 2) {
                            it.spanCount = 2
                        }
                        // Announces items.size new rows at the front, so RecyclerView shifts the
                        // rows that are already bound.
                        it.notifyItemRangeInserted(notifyIndex, items.size)
                    }
                } else if (position >= it.itemCount - preLoadSpaceCount) {
                    // 只有一条数据时不进行无限滚动处理
                    if (!it.isSingleItem) {
                        it.spanCount = (if (it.isSingleItem) {
                            if (it.spanCount > 2) {
                                it.spanCount
                            } else {
                                3
                            }
                        } else {
                            if (it.spanCount < 2) {
                                2
                            } else {
                                it.spanCount
                            }
                        }) + 1
                        if (it.spanCount < 2) {
                            it.spanCount = 2
                        }
                        // The start index uses itemCount as read after spanCount changes, so the
                        // range covers the last items.size rows.
                        it.notifyItemRangeInserted(it.itemCount - items.size, items.size)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            // Any state change cancels the pending advance, and only SCROLL_STATE_IDLE requeues
            // it. A drag therefore pauses the timer, and a full interval restarts once the page
            // settles. This requeue after an animated advance goes idle is what keeps the loop
            // running.
            bannerHandler?.let {
                if (isAutoLoop) {
                    adapterRef.get()?.let {
                        if (!it.isSingleItem) {
                            it.run {
                                bannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)

                                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                    bannerHandler?.sendEmptyMessageDelayed(
                                        LOOP_MESSAGE_WHAT,
                                        loopIntervalTime
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
