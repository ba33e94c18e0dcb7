/*
 * Frame layout that clips drawing of its children to a path with rounded top corners.
 */
package com.ixrozo.scanner.ixrozo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A layout container that clips its children to rounded top corners (12dp).
 */
class RoundLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs){

    /**
     * Reused on every draw to avoid allocating a path and rect each frame.
     */
    private val path = Path()
    private val rect = RectF()

    init {
        // ViewGroups set the will-not-draw flag by default; this clears it.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        val radiusDP = 12f
        val radiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radiusDP,
            context.resources.displayMetrics
        )
        // Rounds to whole pixels, e.g. 12dp at density 2.75 gives 33px.
        val r = radiusPx.roundToInt().toFloat()
        path.reset()
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top two corners are rounded.
        val radius = floatArrayOf(
            r, r, r, r,
            0f, 0f, 0f, 0f
        )

        path.addRoundRect(rect, radius, Path.Direction.CCW)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        // Restoring removes the clip, so later drawing on the same canvas is not clipped.
        canvas.restore()
    }

}
