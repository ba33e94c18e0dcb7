/*
 * Draws a divider between RecyclerView items: below each item in vertical lists, or to the right
 * of each item in horizontal ones. getItemOffsets reserves dividerSize pixels after every item
 * except the adapter's last. onDraw then paints the drawable into that reserved strip, finding it
 * through the layout manager's decorated bounds. The init block fixes orientation and size once,
 * and both passes branch on that same orientation, so they stay in step.
 */
package app.subscribe.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecoration
(ds: DividerItemStyle) : RecyclerView.ItemDecoration() {

    val orientation: Int
    val dividerSize: Int
    val divider: Drawable
    // Scratch rectangle reused for every child during a draw pass; each
    // getDecoratedBoundsWithMargins call overwrites it.
    val bounds: Rect = Rect()

    // For HORIZONTAL type, orientation is HORIZONTAL and the divider size comes from ds.height.
    // For other types, orientation is VERTICAL and the size comes from ds.width. orientation is
    // later compared with RecyclerView.VERTICAL.
    init {
        orientation = when (ds.type) {
            RecyclerView.HORIZONTAL -> RecyclerView.HORIZONTAL
            else -> RecyclerView.VERTICAL
        }
        divider = ds.drawable
        dividerSize = when (ds.type) {
            RecyclerView.HORIZONTAL -> ds.height
            else -> ds.width
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter itemCount is 0, so itemCount - 1 is -1, which equals
        // RecyclerView.NO_POSITION; a view without a position then also gets no offset.
        val itemCount = parent.adapter?.itemCount ?: 0

        if (orientation == RecyclerView.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                // last item
                outRect.set(0, 0, 0, 0)
            } else {
                // Example: with 5 items and dividerSize 2, positions 0 to 3 get a 2 px bottom
                // offset and position 4 gets none.
                outRect.set(0, 0, 0, dividerSize)
            }
        } else {
            if (position == itemCount - 1) {
                // last item
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, 0, dividerSize, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Both draw methods dereference the layout manager with !!, so drawing stops here when
        // none is attached.
        if (parent.layoutManager == null) return

        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        // save and restore keep the clipRect below from staying on the canvas for later drawing.
        c.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // Decorated bounds include the right offset added in getItemOffsets, so the divider
            // fills exactly that strip; adding the translation keeps it with the child while it
            // animates.
            val right = bounds.right + child.translationX.roundToInt()
            val left = right - dividerSize
            this.divider.setBounds(left, top, right, bottom)
            this.divider.draw(c)
        }
        c.restore()
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Skips the last attached child on screen, whichever adapter item it shows.
            if (i == childCount - 1) continue
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - dividerSize
            this.divider.setBounds(left, top, right, bottom)
            this.divider.draw(c)
        }
        c.restore()
    }

    companion object {
        val DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
