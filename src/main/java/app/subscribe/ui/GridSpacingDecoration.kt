/*
 * Adds equal gaps between the cells of a RecyclerView grid and paints the style's drawable into
 * those gaps. The constructor picks the spacing and orientation from the style. getItemOffsets
 * then reserves space for each item, and onDraw fills that space, sending HORIZONTAL to
 * drawDividerVertical and VERTICAL to drawDividerHorizontal. Each step first asks getSpanCount and
 * does nothing useful unless the layout manager is a GridLayoutManager or a
 * StaggeredGridLayoutManager. The shared itemSpace formula spreads (spanCount - 1) gaps across
 * spanCount cells, so the offsets of two neighbours add up to one full spacing.
 */
package app.subscribe.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.SdkUtils

class GridSpacingDecoration(style: DividerItemStyle) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Theme attribute array holding android.R.attr.listDivider, exposed through the companion
         * object.
         */
        val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
    /**
     * The drawable painted into the gaps. While it is null, getItemOffsets reserves no space and
     * both draw helpers return at once.
     */
    private var divider: Drawable? = null
    /**
     * Gap size in pixels. It starts at 1 dp through SdkUtils.dpToPx until init replaces it with
     * the style's height or width.
     */
    private var spacing = SdkUtils.dpToPx(1)
    private var orientation = GridLayoutManager.VERTICAL
    /**
     * Scratch rectangle reused for every child's decorated bounds, so drawing allocates nothing
     * per child. Its contents are valid only within one loop pass.
     */
    private val tempRect = Rect()

    init {

        // Style type 0 reads height as spacing and lays out HORIZONTAL; every other type reads
        // width as spacing and lays out VERTICAL.
        divider = when(style.type){
            0->{
                spacing =  style.height
                orientation = GridLayoutManager.HORIZONTAL
                style.drawable
            }
            else -> {
                spacing =  style.width
                orientation = GridLayoutManager.VERTICAL
                style.drawable
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // With no drawable, outRect is left as RecyclerView passed it, so items get no extra
        // offsets.
        if (divider == null) return

        val spanCount = getSpanCount(parent)
        if (spanCount < 0) {
            // When the layout is not a grid, Kotlin's operator set(left, top, right, bottom)
            // zeroes all four offsets.
            outRect[0, 0, 0] = 0
            return
        }

        // The total comes from the adapter and falls back to 0 when no adapter is attached. It
        // feeds the last-row test below.
        val total = parent.adapter?.itemCount ?: 0
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition  //item position

        // This is each cell's share of the gaps. For example, spanCount 3 and spacing 12 give
        // itemSpace = 2 * 12 / 3 = 8. Integer division truncates when (spanCount - 1) * spacing is
        // not a multiple of spanCount.
        val itemSpace = (spanCount - 1) * spacing / spanCount  //平均每一列的间距

        // Vertical grids shift each column's offsets so that adjacent cells sum to one spacing.
        // With spacing 12 and itemSpace 8, columns 0, 1 and 2 get left 0, 4, 8 and right 8, 4, 0,
        // which gives gaps of 8+4 and 4+8 and nothing at the outer edges. The other branch applies
        // the same split to top and bottom by row and puts a full spacing on every item's right.
        if (orientation == GridLayoutManager.VERTICAL) {
            val remainder = total % spanCount
            val socreRow = total / spanCount

            // The last row is found from the adapter position. With 7 items in 3 columns,
            // remainder is 1 and there are 2 full rows, so only position 6 matches (position + 1 >
            // 6). With 6 items, remainder is 0, so positions 3 to 5 match. Last-row items get no
            // bottom offset, and all other items get spacing below.
            if ((remainder > 0 && position + 1 > socreRow * spanCount) || (remainder == 0 && position + 1 > (socreRow - 1) * spanCount)) {
                // item处于最后一行 不设置间距
                //设置item左边间距
                outRect.left = position % spanCount * (spacing - itemSpace)
                //设置item顶部间距（默认设置为0即可）
                outRect.top = 0
                //设置item右边间距
                outRect.right = itemSpace - outRect.left
                //设置item底部间距（默认设置为0即可）
                outRect.bottom = 0
            } else {
                //设置item左边间距
                outRect.left = position % spanCount * (spacing - itemSpace)
                //设置item顶部间距（默认设置为0即可）
                outRect.top = 0
                //设置item右边间距
                outRect.right = itemSpace - outRect.left
                //设置item底部间距
                outRect.bottom = spacing
            }
        } else {
            //设置item左边间距
            outRect.left = 0
            //设置item顶部间距
            outRect.top = position % spanCount * (spacing - itemSpace)
            //设置item右边间距
            outRect.right = spacing
            //设置item底部间距
            outRect.bottom = itemSpace - outRect.top
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val spanCount: Int = getSpanCount(parent)
        // A negative span count means the layout manager is not a grid, so nothing is drawn.
        if (spanCount < 0) {
            return
        }

        // save and restore bracket the painting so that canvas state is the same for later draw
        // calls.
        c.save()
        //画分割线
        if (orientation == GridLayoutManager.HORIZONTAL) {
            // Orientation HORIZONTAL (style type 0) uses the column painter, and VERTICAL uses the
            // row painter.
            drawDividerVertical(c, parent, spanCount)
        } else {
            drawDividerHorizontal(c, parent, spanCount)
        }

        c.restore()
    }

    /**
     * Returns -1 for a null layout manager or any other kind. Callers treat a negative result as
     * "not a grid" and skip their work.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        // 列数
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        }
        return spanCount
    }

    /**
     * @param c Canvas
     * @param parent RecyclerView
     * @param spanCount 列数
     */
    private fun drawDividerVertical(c: Canvas, parent: RecyclerView, spanCount: Int) {
        // The column is decided from the child's index among attached views, not from its adapter
        // position. Index % spanCount == 0 counts as the first column and (index + 1) % spanCount
        // == 0 as the last, so with spanCount 1 every child takes the first branch.
        if (divider == null) return

        val itemSpace = (spanCount - 1) * spacing / spanCount //平均每一列的间距

        // 满一行数量
        val childCount = parent.childCount
        for (i in 0 until childCount) {

            val child: View = parent.getChildAt(i)

            // Fills tempRect with the child's bounds including decoration offsets and margins, so
            // strips drawn at its inner edges cover the offset area rather than the child.
            parent.getDecoratedBoundsWithMargins(child, tempRect)

            // The first column gets a strip itemSpace high along the bottom and a spacing-wide
            // strip on the right that stops above it. The last column puts the itemSpace strip at
            // the top with the right strip below it. Middle columns draw halves of itemSpace / 2
            // at the top and bottom, with the right strip between them.
            if (i % spanCount == 0) { // 首列
                //画上下左右分割线
                // 下：左 右
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.bottom - itemSpace,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)

                // 右：上 下
                divider!!.setBounds(
                    tempRect.right - spacing,
                    tempRect.top,
                    tempRect.right,
                    tempRect.bottom - itemSpace
                )
                divider!!.draw(c)
            } else if ((i + 1) % spanCount == 0) { // 末列
                //画上下左右分割线
                // 上：左 右
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.top,
                    tempRect.right,
                    tempRect.top + itemSpace
                )
                divider!!.draw(c)

                // 右：下
                divider!!.setBounds(
                    tempRect.right - spacing,
                    tempRect.top + itemSpace,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)
            } else {
                //左：上
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.top,
                    tempRect.right,
                    tempRect.top + itemSpace / 2
                )
                divider!!.draw(c)
                //左：下
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.bottom - itemSpace / 2,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)

                //右 ：中间
                divider!!.setBounds(
                    tempRect.right - spacing,
                    tempRect.top + itemSpace / 2,
                    tempRect.right,
                    tempRect.bottom - itemSpace / 2
                )
                divider!!.draw(c)
            }
            // A trailing child that does not complete its row also gets a strip itemSpace high
            // just below its bounds. For example, the 7th child with spanCount 3 gives (6 + 1) % 3
            // = 1.
            if (i == (childCount - 1) && (i + 1) % spanCount != 0) {
                //如果是最后一行
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.bottom,
                    tempRect.right,
                    tempRect.bottom + itemSpace
                )
                divider!!.draw(c)
            }
        }
    }

    /**
     * @param c Canvas
     * @param parent RecyclerView
     * @param spanCount 行数
     */
    private fun drawDividerHorizontal(c: Canvas, parent: RecyclerView, spanCount: Int) {
        // Rows are taken from the child index i, as in drawDividerVertical. The bottom strip
        // instead uses the adapter position and the total, with the same last-group test as
        // getItemOffsets.
        if (divider == null) return

        val itemSpace = (spanCount - 1) * spacing / spanCount //平均每一行的间距

        val adapter = parent.adapter
        // Without an adapter the total is 0; the total item count drives the last-row test below.
        val total = adapter?.itemCount ?: 0

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val lp = child.layoutParams as RecyclerView.LayoutParams
            val position = lp.viewLayoutPosition // item position

            parent.getDecoratedBoundsWithMargins(child, tempRect)

            //处理的最后一列（最后的几个item）的分割线
            val remainder = total % spanCount
            val socreColumn = total / spanCount
            // Every item outside the last group gets a spacing-high strip along the bottom of its
            // bounds. For example, 7 items in 3 rows give remainder 1, so positions 0 to 5 get the
            // strip and position 6 does not.
            if (!((remainder > 0 && position + 1 > socreColumn * spanCount) || (remainder == 0 && position + 1 > (socreColumn - 1) * spanCount))) {
                // item处于最后一行 不设置间距
                //画上下左右分割线
                //左：下
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.bottom - spacing,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)
            }

            // The first row draws an itemSpace-wide strip on its right edge and the last row draws
            // one on its left edge. Middle rows split it into halves of itemSpace / 2 on both
            // edges.
            if (i % spanCount == 0) { // 首行
                //画上下左右分割线
                //右：上 左
                divider!!.setBounds(
                    tempRect.right - itemSpace,
                    tempRect.top,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)
            } else if ((i + 1) % spanCount == 0) { // 末行
                //画上下左右分割线
                //右：左 上
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.top,
                    tempRect.left + itemSpace,
                    tempRect.bottom
                )
                divider!!.draw(c)
            } else {
                //只画左右分割线

                //左：上
                divider!!.setBounds(
                    tempRect.left,
                    tempRect.top,
                    tempRect.left + itemSpace / 2,
                    tempRect.bottom
                )
                divider!!.draw(c)

                //右：中间
                divider!!.setBounds(
                    tempRect.right - itemSpace / 2,
                    tempRect.top,
                    tempRect.right,
                    tempRect.bottom
                )
                divider!!.draw(c)
            }
            // A trailing child whose index does not close a group also gets an itemSpace-wide
            // strip just outside its right edge.
            if (i == (childCount - 1) && (i + 1) % spanCount != 0) {
                //如果是最后一行，则需要绘制右侧分割线
                divider!!.setBounds(
                    tempRect.right,
                    tempRect.top,
                    tempRect.right + itemSpace,
                    tempRect.bottom
                )
                divider!!.draw(c)
            }
        }
    }
}
