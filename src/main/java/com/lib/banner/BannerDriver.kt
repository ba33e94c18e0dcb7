/*
 * Drives an endlessly looping, auto-scrolling ViewPager2 whose adapter must already be a
 * BannerAdapter when the driver is built. attach runs once: it wires a main-looper handler, a
 * BannerPageCallback and a BannerAdapterObserver, then jumps to a middle item and queues the first
 * tick. Messages with what 0 are the ticks shared by scheduleAutoScroll, the page callback and the
 * lifecycle observer. attachLifecycle lets BannerLifecycleObserver pause, resume and tear this
 * state down, and attachIndicator links a BannerIndicator to the same adapter.
 */
package com.lib.banner

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.base.subscribe.widget.banner.MessageDispatchCallback
import com.lib.banner.indictor.BannerIndicator
import indicator.IndicatorDataObserver
import indicator.IndicatorPagerAdapter

/**
 * 负责调度Banner: 无限, 自动轮播
 */
class BannerDriver(mViewPager2 : ViewPager2) {
    val viewPager: ViewPager2
    var attached = false
    /**
     * Default edge distance; attach caps it at realCount and hands it to the page callback as
     * edgeThreshold.
     */
    private var startPosition = 2

    var adapter: BannerAdapter? = null
    var autoScrollHandler : Handler? = null
    var pageCallback : BannerPageCallback?=null
    internal var dataObserver: BannerAdapterObserver? = null

    /**
     * A missing adapter is tolerated here but makes attach fail; any other adapter type throws at
     * once.
     */
    init {
        this.viewPager = mViewPager2
        //对viewpager-adapter进行初始赋值
        val adapter = mViewPager2.adapter
        if (adapter != null) {
            if (adapter !is BannerAdapter) {
                throw IllegalArgumentException("ViewPager2 adapter must be extend BannerAdapter")
            }
            this.adapter = adapter
        }
    }

    fun attach() {
        check(!attached) { "BannerMediator is already attached" }
        val adapter = checkNotNull(adapter) { "BannerMediator attached before ViewPager2 has an adapter" }
        attached = true

        // 初始化赋值
        // 从实际从第二页开始加载
        if (startPosition > adapter.realCount) {
            startPosition = adapter.realCount
            this.adapter?.run {
                if (startPosition > realCount) {
                    startPosition = realCount
                }
            }
            pageCallback?.edgeThreshold = startPosition
        }

        // 初始化handler
        if (autoScrollHandler == null) {
            // The handler is created only if none was set beforehand, and MessageDispatchCallback
            // receives the driver and the adapter.
            val handler = MessageDispatchCallback(this, adapter, 1)
            autoScrollHandler = Handler(Looper.getMainLooper(),handler)
        }

        // 创建滑动监听
        if (pageCallback == null) {
            pageCallback = BannerPageCallback(adapter, autoScrollHandler)
            pageCallback?.run {
                // banner初始化 可配置项目
                autoScroll = true
                delayMillis = 3000L
                // startPosition 可能已按 realCount 被重置
                edgeThreshold = startPosition
            }
        }

        // 监听页面滑动
        pageCallback?.run {
            viewPager.registerOnPageChangeCallback(this)
        }

        // 数据观察者
        if (dataObserver == null) {
            dataObserver = BannerAdapterObserver(this)
        }
        dataObserver?.run {
            adapter.registerAdapterDataObserver(this)
        }

        // The start item is realCount, the first page of the second loop: with realCount 3 over 6
        // items it starts at 3, which binds real item 0. An empty or single-page adapter gets -1,
        // which ViewPager2 clamps to 0, or ignores when there are no items.
        val realCount = adapter.realCount
        var countPos = -1
        val itemCount = adapter.itemCount
        if (realCount > 0 && itemCount > 0) {
            countPos = if (realCount == 1) {
                if (itemCount < 3) {
                    -1
                } else {
                    1
                }
            } else {
                realCount
            }
        }
        viewPager.setCurrentItem(countPos, false)
        scheduleAutoScroll()
    }


    fun attachLifecycle(owner: LifecycleOwner) {
        //管理handler的生命周期,没有面面会导致内存泄漏
        if (lifecycleObserver == null) {
            lifecycleObserver = BannerLifecycleObserver(this)
        }
        lifecycleObserver?.run {
            owner.lifecycle.addObserver(this)
        }
    }


    /**
     * Does nothing without a handler or adapter, or for a single page. Removing the pending tick
     * first keeps at most one queued, and the delay here is fixed at 3000 ms rather than taken
     * from the callback's delayMillis.
     */
    fun scheduleAutoScroll() {
        val handler = autoScrollHandler
        if (handler != null) {
            val adapter = adapter
            if (adapter != null) {
                val currentItem = adapter.isSinglePage
                if (!currentItem) {
                    handler.removeMessages(0)
                    handler.sendEmptyMessageDelayed(0, 3000)
                }
            }
        }
    }

    /**
     * A null indicator is ignored. Otherwise the pager adapter must be a BannerAdapter, and each
     * data change on that adapter posts a refresh to the indicator.
     */
    fun attachIndicator(indicatorView: BannerIndicator?) {
        indicatorView?.run {
            check(!indicatorView.attached) { "Indicator is already attached" }
            val viewPager = this@BannerDriver.viewPager
            val pagerAdapter = viewPager.adapter
            val adapter =
                if (pagerAdapter == null || pagerAdapter is BannerAdapter) {
                    viewPager.adapter as BannerAdapter?
                } else {
                    null
                }

            check(null != adapter) { "Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator" }
            val lambda = { indicatorView.post { indicatorView.refresh() } }
            adapter.registerAdapterDataObserver(IndicatorDataObserver(lambda))
            indicatorView.setPager(
                IndicatorPagerAdapter(
                    viewPager,
                    adapter
                )
            )
            indicatorView.refresh()
            indicatorView.attached = true
        }
    }


    private var lifecycleObserver: BannerLifecycleObserver? = null

}
