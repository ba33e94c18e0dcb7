// Stand-in for Android-PickerView's WheelView (here under the app's package), not served by Maven Central: a
// vertical wheel of text items; dragging or flinging it moves the current item, which snaps to the centre.
package com.ixrozo.scanner.identify.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.ixrozo.scanner.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Unlike the library's wheel, this one draws flat rows with no drum-like curve, never wraps from
 * the last item to the first (the library's wheel loops unless setCyclic(false) is called), and
 * has no item-selected listener, so callers must read currentItem.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var items: List<String> = emptyList()
    private var visibleCount = 5
    /** Scroll position in pixels: item i is centred when it equals i * itemHeight. */
    private var position = 0f
    private val gravity: Int
    private val lineSpacing: Float
    private val colorCenter: Int
    private val colorOut: Int
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scroller = Scroller(context)
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            position = (position + dy).coerceIn(0f, maxPosition())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            scroller.fling(0, position.toInt(), 0, -vy.toInt(), 0, 0, 0, maxPosition().toInt())
            scroller.finalY = snap(scroller.finalY.toFloat()).toInt()
            invalidate()
            return true
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.pickerview)
        textPaint.textSize = a.getDimension(R.styleable.pickerview_wheelview_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics))
        colorCenter = a.getColor(R.styleable.pickerview_wheelview_textColorCenter, 0xFF2A2A2A.toInt())
        colorOut = a.getColor(R.styleable.pickerview_wheelview_textColorOut, 0xFFA8A8A8.toInt())
        dividerPaint.color = a.getColor(R.styleable.pickerview_wheelview_dividerColor, 0xFFD5D5D5.toInt())
        dividerPaint.strokeWidth = a.getDimension(R.styleable.pickerview_wheelview_dividerWidth, resources.displayMetrics.density)
        gravity = a.getInt(R.styleable.pickerview_wheelview_gravity, Gravity.CENTER)
        lineSpacing = a.getFloat(R.styleable.pickerview_wheelview_lineSpacingMultiplier, 2f)
        a.recycle()
        textPaint.textAlign = when (gravity) {
            Gravity.LEFT -> Paint.Align.LEFT
            Gravity.RIGHT -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
    }

    private val itemHeight get() = (textPaint.fontSpacing * lineSpacing).coerceAtLeast(1f) // fonts without metrics (host tests) still step
    private fun maxPosition() = (items.size - 1).coerceAtLeast(0) * itemHeight
    private fun snap(y: Float) = (y / itemHeight).roundToInt() * itemHeight

    val currentItem: Int
        get() = (position / itemHeight).roundToInt().coerceIn(0, (items.size - 1).coerceAtLeast(0))

    fun setCurrentItem(index: Int) {
        scroller.forceFinished(true)
        position = index.coerceIn(0, (items.size - 1).coerceAtLeast(0)) * itemHeight
        invalidate()
    }

    /** How many items show at once (one in the centre, the rest shared above and below). */
    fun setItemsVisibleCount(count: Int) {
        // The count is used as given, even or odd; the library's wheel makes an even count odd and
        // adds two rows for the partly shown items at the edges.
        visibleCount = count
        requestLayout()
    }

    fun setDataList(list: List<String>) {
        items = list
        setCurrentItem(currentItem)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widest = items.maxOfOrNull { textPaint.measureText(it) } ?: 0f
        setMeasuredDimension(
            resolveSize(widest.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((itemHeight * visibleCount).toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) &&
            scroller.isFinished
        ) {
            scroller.startScroll(0, position.toInt(), 0, (snap(position) - position).toInt())
            invalidate()
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.currY.toFloat()
            if (scroller.isFinished) position = snap(position)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val centreY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val x = when (gravity) {
            Gravity.LEFT -> paddingLeft.toFloat()
            Gravity.RIGHT -> (width - paddingRight).toFloat()
            else -> paddingLeft + (width - paddingLeft - paddingRight) / 2f
        }
        val half = itemHeight / 2
        canvas.drawLine(0f, centreY - half, width.toFloat(), centreY - half, dividerPaint)
        canvas.drawLine(0f, centreY + half, width.toFloat(), centreY + half, dividerPaint)
        val baseline = -(textPaint.ascent() + textPaint.descent()) / 2
        val selected = currentItem
        for ((i, text) in items.withIndex()) {
            val y = centreY + i * itemHeight - position
            if (abs(y - centreY) > height / 2f + itemHeight) continue
            textPaint.color = if (i == selected) colorCenter else colorOut
            canvas.drawText(text, x, y + baseline, textPaint)
        }
    }
}
