/*
 * Rebuilds one oval dot per page of the attached IndicatorPagerAdapter and recolours the dots on
 * every page change. setPager must come before refresh, because refreshDots does nothing until a
 * pager is set.
 */
package com.lib.banner.indictor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import app.anim.AnimatedView
import indicator.IndicatorPagerAdapter

/**
 * Dots under a banner, one per real page; the page showing is drawn dark.
 */
class BannerIndicator(context: Context, attrs: AttributeSet? = null) : AnimatedView(context, attrs) {
    var attached = false
    private var pager: IndicatorPagerAdapter? = null

    init {
        gravity = Gravity.CENTER
    }

    fun setPager(pager: IndicatorPagerAdapter) {
        this.pager = pager
        pager.addOnPageChangeListener { select(it) }
    }

    fun refresh() = refreshDots()

    override fun refreshDots() {
        val pager = pager ?: return
        removeAllViews()
        // 8dp in pixels; at density 3 each dot is 24 px across, with 12 px of margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pager.count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        select(pager.currentItem)
    }

    /**
     * Paints the dot at position dark and every other dot light; a position outside 0 until
     * childCount leaves all dots light.
     */
    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as GradientDrawable).setColor(if (i == position) 0xFF424242.toInt() else 0xFFBDBDBD.toInt())
        }
    }
}
