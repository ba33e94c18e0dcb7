/*
 * Holds picker settings and result callbacks as mutable static fields, exposed to Java through
 * JvmField, plus a dp-to-pixel helper. Because these are process-wide, a value or callback set by
 * one caller stays in effect for the next picker opened.
 */
package app.mediapicker

import android.content.Context
import app.picker.PickerInfo
import com.ixrozo.scanner.identify.main.HomeActivity

@Suppress("MemberVisibilityCanBePrivate")
abstract class PickerConfig {
    companion object {
        @JvmField
        var defaultDataType = -1
        @JvmField
        var minCount = 1
        @JvmField
        var maxCount = 1
        @JvmField
        var needCrop = true
        @JvmField
        var cropResultReturn = true
        @JvmField
        var singleSelect = true
        @JvmField
        var onPickResult :Function3<Int, List<PickerInfo>, Class<Any>, Unit>? = null
        @JvmField
        var onCancel :Function0<Unit>? = null
        /** The picture picked: (selected list, picked item, true); the picker stays open if it returns true. */
        @JvmField
        var onResult: ((Any?, Any?, Any?) -> Any?)? = null
        /** Runs when the picker opens. */
        @JvmField
        var onShow: (() -> Any?)? = null
        @JvmField
        var homeActivityCls :Class<*> = HomeActivity::class.java

        // 像素密度缩放因子, 数值的单位为dp, 如果需要转换为像素px, 需要乘以这个像素缩放因子
        @JvmField
        var density = 0f

        /**
         * Returns 0 for zero or negative dp. Otherwise it caches the display density on first use
         * and rounds by adding 0.5: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int =
            if (dp <= 0f) 0 else {
                if (density == 0f) density = context.resources.displayMetrics.density
                (dp * density + 0.5f).toInt()
            }

    }
}
