/*
 * Runs a paging banner that shows a row of dots, one per page, under a ViewPager. The constructor
 * inflates the layout and looks up the indicator group and the pager, failing at once if either is
 * missing, then registers a page-change listener. setBannerViews installs the adapter, rebuilds
 * the dots, colours the first one and schedules auto play at most once. showNext and the posted
 * task share one pending callback that is cancelled and reposted, and detaching cancels it and
 * clears the started flag.
 */
package com.global.pay.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import banner.BannerViewProxy
import com.ixrozo.pay.R
import databinding.BannerViewBinding
import tasks.AutoPlayTask
import views.ViewLookup

class BannerView : ConstraintLayout {

    private lateinit var binding: BannerViewBinding
    private var mBannerAdapter: BannerViewProxy? = null
    private var mPlaceholderView: View? = null

    /**
     * Stays -1 until the first onPageSelected call, which overwrites it with the highlighted
     * index.
     */
    private var mCurrentPosition: Int = -1
    var autoPlay = true
    var playInterval = 3000

    private val mHandler = AutoPlayTask(25, this)
    /**
     * Stops a repeated setBannerViews call from posting a second copy of the auto play task; only
     * onDetachedFromWindow clears it.
     */
    private var mAutoPlayStarted = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this)
        val indicatorGroup = ViewLookup.findChildViewById(R.id.indicator_group, this) as LinearLayout?
        val viewPager = ViewLookup.findChildViewById(R.id.view_pager, this) as ViewPager?
        if (indicatorGroup == null || viewPager == null) {
            val missingId = if (indicatorGroup == null) R.id.indicator_group else R.id.view_pager
            // When both views are missing, the message names indicator_group, because that case is
            // checked first.
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
        }
        binding = BannerViewBinding(this, indicatorGroup, viewPager)
        viewPager.addOnPageChangeListener(PageChangeListener(this))
    }

    // 设置指示器区域高度
    fun setIndicatorViewHeight(height: Int) {
        // If layoutParams is null, the height stays unchanged; the params are changed in place
        // without setLayoutParams, so no layout request is made here.
        binding.indicatorGroup.layoutParams?.let { it.height = height }
    }

    /** Shows views as the banner's pages, one dot each, turning every playInterval ms while autoPlay. */
    fun setBannerViews(adapter: BannerViewProxy, views: List<View>) {
        mBannerAdapter = adapter.also { it.views = views }
        binding.viewPager.adapter = adapter
        binding.indicatorGroup.removeAllViews()
        // Converts 6dp to pixels; at density 3.0 each dot is 18px square with 9px margins on the
        // left and right, so dot centres sit 36px apart.
        val size = (6 * resources.displayMetrics.density).toInt()
        views.forEach { _ ->
            binding.indicatorGroup.addView(View(context), LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        // New dots have no background until this call colours them, with dot 0 shown as selected.
        onPageSelected(0)
        // An empty or single-page list never starts auto play.
        if (autoPlay && views.size > 1 && !mAutoPlayStarted) {
            mAutoPlayStarted = true
            postDelayed(mHandler, playInterval.toLong())
        }
    }

    /** The next page (after the last, the first); the auto play goes on. */
    fun showNext() {
        val count = mBannerAdapter?.count ?: 0
        // With count 4 and current page 3, (3 + 1) % 4 gives 0, so the banner wraps to the first
        // page; with a count of 0 or 1 the page stays put.
        if (count > 1) binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % count
        if (autoPlay) {
            // Removing the callback first keeps only one pending callback, so a manual call
            // restarts the interval instead of adding a second timer.
            removeCallbacks(mHandler)
            postDelayed(mHandler, playInterval.toLong())
        }
    }

    fun onPageSelected(position: Int) {
        mCurrentPosition = position
        for (i in 0 until binding.indicatorGroup.childCount) {
            // The hex literals are Long values above Int.MAX_VALUE, so toInt gives the signed ARGB
            // ints; a position outside 0..childCount-1 leaves every dot grey.
            binding.indicatorGroup.getChildAt(i).setBackgroundColor(if (i == position) 0xFF2E76FD.toInt() else 0xFFE4E7EB.toInt())
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(mHandler)
        // Only clears the flag so a later setBannerViews can schedule again; reattaching alone
        // does not restart auto play.
        mAutoPlayStarted = false
        super.onDetachedFromWindow()
    }

}
