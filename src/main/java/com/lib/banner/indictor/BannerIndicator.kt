package com.lib.banner.indictor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import indicator.IndicatorPagerAdapter

/** Dots under a banner, one per real page; the current page's dot is filled. */
class BannerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var attached = false
    private var pager: IndicatorPagerAdapter? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setPager(pager: IndicatorPagerAdapter) {
        this.pager = pager
        pager.addOnPageChanged { invalidate() }
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pager?.count ?: 0
        val width = (count * 12 * density).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((8 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val p = pager ?: return
        val radius = 3 * density
        val start = (width - p.count * 12 * density) / 2 + 6 * density
        for (i in 0 until p.count) {
            paint.color = if (i == p.currentItem) 0xFF2E76FD.toInt() else 0xFFE4E7EB.toInt()
            canvas.drawCircle(start + i * 12 * density, height / 2f, radius, paint)
        }
    }
}
