// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib), not served by Maven Central: an ImageView
// with a draggable 4-point crop frame (full image by default, no edge detection) and a perspective crop.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    /** Corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom. */
    private val points = Array(4) { PointF() }
    private var guideLine = true
    private var magnifier = false
    private var dragLimit = true
    private var dragging = -1
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2 * density
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val maskPaint = Paint().apply { color = 0x66000000 }
    private val magnifierPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImageToCrop(bmp: Bitmap) {
        bitmap = bmp
        magnifierPaint.shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        setImageBitmap(bmp)
        setFullImgCrop()
    }

    /** No edge detection here: with or without auto scan a new image starts with the full-image frame. */
    @Suppress("UNUSED_PARAMETER")
    fun setAutoScanEnable(enable: Boolean) {}
    fun setShowGuideLine(show: Boolean) { guideLine = show; invalidate() }
    fun setShowMagnifier(show: Boolean) { magnifier = show; invalidate() }
    /** When on, dragged corners stay inside the image. */
    fun setDragLimit(limit: Boolean) { dragLimit = limit }

    fun setFullImgCrop() {
        val b = bitmap ?: return
        val w = b.width.toFloat()
        val h = b.height.toFloat()
        points[0].set(0f, 0f); points[1].set(w, 0f); points[2].set(w, h); points[3].set(0f, h)
        invalidate()
    }

    /** The part of the image inside the frame, straightened to a rectangle. */
    fun crop(): Bitmap {
        // With no image set, this stub throws IllegalStateException, whereas SmartCropper's crop()
        // returns null when it has no bitmap.
        val src = bitmap ?: throw IllegalStateException("No image to crop")
        val (lt, rt, rb, lb) = points
        if (lt.x == lb.x && rt.x == rb.x && lt.y == rt.y && lb.y == rb.y && lt.x < rt.x && lt.y < lb.y &&
            lt.x >= 0 && lt.y >= 0 && rb.x <= src.width && rb.y <= src.height) {
            return Bitmap.createBitmap(src, lt.x.toInt(), lt.y.toInt(),
                (rt.x - lt.x).toInt(), (lb.y - lt.y).toInt())
        }
        val w = max(hypot(rt.x - lt.x, rt.y - lt.y), hypot(rb.x - lb.x, rb.y - lb.y)).roundToInt().coerceAtLeast(1)
        val h = max(hypot(lb.x - lt.x, lb.y - lt.y), hypot(rb.x - rt.x, rb.y - rt.y)).roundToInt().coerceAtLeast(1)
        val m = Matrix()
        m.setPolyToPoly(floatArrayOf(lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y), 0,
            floatArrayOf(0f, 0f, w.toFloat(), 0f, w.toFloat(), h.toFloat(), 0f, h.toFloat()), 0, 4)
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(src, m, Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    /** Bitmap pixels to view pixels. */
    private fun toView(): Matrix? {
        val b = bitmap ?: return null
        val d = drawable ?: return null
        val m = Matrix(imageMatrix)
        m.preScale(d.intrinsicWidth.toFloat() / b.width, d.intrinsicHeight.toFloat() / b.height)
        m.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        return m
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        val m = toView() ?: return
        val p = FloatArray(8) { if (it % 2 == 0) points[it / 2].x else points[it / 2].y }
        m.mapPoints(p)
        val frame = Path().apply { moveTo(p[0], p[1]); lineTo(p[2], p[3]); lineTo(p[4], p[5]); lineTo(p[6], p[7]); close() }
        val image = floatArrayOf(0f, 0f, b.width.toFloat(), b.height.toFloat()).also { m.mapPoints(it) }
        val mask = Path().apply {
            addRect(image[0], image[1], image[2], image[3], Path.Direction.CW)
            addPath(frame)
            fillType = Path.FillType.EVEN_ODD
        }
        canvas.drawPath(mask, maskPaint)
        canvas.drawPath(frame, linePaint)
        if (guideLine) {
            for (t in floatArrayOf(1 / 3f, 2 / 3f)) {
                canvas.drawLine(lerp(p[0], p[2], t), lerp(p[1], p[3], t), lerp(p[6], p[4], t), lerp(p[7], p[5], t), linePaint)
                canvas.drawLine(lerp(p[0], p[6], t), lerp(p[1], p[7], t), lerp(p[2], p[4], t), lerp(p[3], p[5], t), linePaint)
            }
        }
        for (i in 0 until 4) canvas.drawCircle(p[2 * i], p[2 * i + 1], 8 * density, pointPaint)
        if (magnifier && dragging >= 0) {
            // The image around the dragged corner, twice as large, in a circle in the corner away from it.
            val x = p[2 * dragging]
            val y = p[2 * dragging + 1]
            val r = width / 8f
            val cx = if (x > width / 2f) r else width - r
            val local = Matrix(m).apply { postScale(2f, 2f, x, y); postTranslate(cx - x, r - y) }
            magnifierPaint.shader.setLocalMatrix(local)
            canvas.drawCircle(cx, r, r, magnifierPaint)
            canvas.drawCircle(cx, r, r, linePaint)
            canvas.drawCircle(cx, r, 3 * density, pointPaint)
        }
    }

    private fun lerp(a: Float, b: Float, t: Float) = a + (b - a) * t

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap ?: return super.onTouchEvent(event)
        val m = toView() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val p = FloatArray(8) { if (it % 2 == 0) points[it / 2].x else points[it / 2].y }
                m.mapPoints(p)
                dragging = (0 until 4).minByOrNull { hypot(p[2 * it] - event.x, p[2 * it + 1] - event.y) }
                    ?.takeIf { hypot(p[2 * it] - event.x, p[2 * it + 1] - event.y) < 32 * density } ?: -1
                if (dragging < 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> if (dragging >= 0) {
                val inverse = Matrix().also { m.invert(it) }
                val q = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
                if (dragLimit) {
                    q[0] = q[0].coerceIn(0f, b.width.toFloat())
                    q[1] = q[1].coerceIn(0f, b.height.toFloat())
                }
                points[dragging].set(q[0], q[1])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = -1
        }
        invalidate()
        return true
    }
}
