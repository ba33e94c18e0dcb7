/*
 * Holds the drawable and thickness used to paint list dividers; it reads them from a theme
 * attribute when built, and the drawable can later be swapped for a solid colour. Type 1 reads
 * GridSpacingDecoration.ATTRS and is 1 dp tall by 1 px wide. Any other type reads
 * DividerItemDecoration.DIVIDER_ATTRS and is 1 px tall by 1 dp wide. A theme that supplies no
 * drawable falls back to white.
 */
package app.subscribe.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import app.util.SdkUtils
import com.base.subscribe.SubInitManager

class DividerItemStyle(
    context: Context,
    val type: Int
) {
    var drawable: Drawable
    var width: Int
    var height: Int

    init {
        if (type != 1) {
            this.height = 1
            this.width = SdkUtils.dpToPx(1)
            val typedArray = context.obtainStyledAttributes(DividerItemDecoration.DIVIDER_ATTRS)
            var dividerDrawable = typedArray.getDrawable(0)
            if (dividerDrawable == null) {
                dividerDrawable = ColorDrawable(SubInitManager.getAppContext().getColor(android.R.color.white))
            }
            this.drawable = dividerDrawable
            typedArray.recycle()
        } else {
            this.height = SdkUtils.dpToPx(1)
            this.width = 1
            val typedArray = context.obtainStyledAttributes(GridSpacingDecoration.ATTRS)
            var dividerDrawable = typedArray.getDrawable(0)
            if (dividerDrawable == null) {
                dividerDrawable = ColorDrawable(SubInitManager.getAppContext().getColor(android.R.color.white))
            }
            this.drawable = dividerDrawable
            typedArray.recycle()
        }
    }

    /**
     * Resolves colorId through the application context, not the constructor's context, so every
     * type gets the same plain ColorDrawable.
     */
    fun setColorDrawable(colorId: Int) {
        when (this.type) {
            0 -> this.drawable = ColorDrawable(SubInitManager.getAppContext().getColor(colorId))
            else -> this.drawable = ColorDrawable(SubInitManager.getAppContext().getColor(colorId))
        }
    }
}
