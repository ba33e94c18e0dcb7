package app.util

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    /** dp to whole pixels on context's screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
