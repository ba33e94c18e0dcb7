/*
 * Holds UI measurement and analytics helpers. getKeyboardHeight measures how much of the decor
 * view the visible frame hides. It stores that amount in lastKeyboardHeight as a baseline while it
 * fits within the status and navigation bars. Above that it returns the excess over the baseline,
 * so the baseline is only correct after a call made with the keyboard closed. putValue and
 * putValueAll forward a ReportData to ReportManager.dispatch as a one-entry map.
 */
package app.util

import app.report.AnalyticsChannel
import app.report.ReportData
import app.report.ReportManager
import kotlin.math.abs
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import com.bumptech.glide.d_2
import util.StatusBarUtil

object SdkUtils {
    var ready: Boolean = false
    var paused: Boolean = false
    var lastKeyboardHeight: Int = 0
    var debugEnabled: Boolean = false

    /**
     * True when the characteristics string contains "tablet"; any exception gives false.
     */
    fun isTablet(context: Context): Boolean {
        return try {
            StorageUtils.getCharacteristics(context).contains("tablet")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Dispatches key with a map of event.subKey to event.value on the given channel; putValueAll
     * fixes the channel to ALL.
     */
    fun putValue(event: ReportData, key: String, type: AnalyticsChannel) {
        val tag = event.value
        ReportManager.dispatch(key, mapOf(event.subKey to tag), type)
    }

    fun putValueAll(event: ReportData, value: String) {
        putValue(event, value, AnalyticsChannel.ALL)
    }

    /**
     * Returns 0 for a null window. Example: a 60 px status bar and a 120 px navigation bar give a
     * 180 px limit. A closed keyboard hiding 120 px stores 120 and returns 0. An open one hiding
     * 920 px then returns 800.
     */
    fun getKeyboardHeight(window: android.view.Window?): Int {
        if (window == null) return 0
        val decorView = window.decorView
        val rect = android.graphics.Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        android.util.Log.d("ZooKeyboardUtils", "getDecorViewInvisibleHeight: ${decorView.bottom - rect.bottom}")
        val invisibleHeight = abs(decorView.bottom - rect.bottom)
        var navigationBarHeight = 0
        d_2.appContext.let { context ->
            val windowManager = context.getSystemService("window") as WindowManager
            // API 30+ reads the navigation bar inset from the current window metrics, whether or
            // not the bar is shown; older releases read the system navigation_bar_height dimen, or
            // keep 0 if it is not found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                navigationBarHeight = windowManager.currentWindowMetrics
                    .windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
                    .bottom
            } else {
                val resources = Resources.getSystem()
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resourceId)
                }
            }
        }
        // Heights up to the system bars are remembered as the baseline, not a keyboard
        return if (invisibleHeight <= StatusBarUtil.getHeight(decorView.context) + navigationBarHeight) {
            lastKeyboardHeight = invisibleHeight
            0
        } else {
            // Before any baseline is stored, lastKeyboardHeight is 0, so the full hidden height is
            // returned.
            invisibleHeight - lastKeyboardHeight
        }
    }

    /**
     * How far the visible frame ends above the decor view's bottom, e.g. the keyboard plus bars.
     */
    fun getDecorInvisibleHeight(window: android.view.Window): Int {
        val rect = android.graphics.Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return abs(window.decorView.bottom - rect.bottom)
    }

    /**
     * toInt drops the fraction, so 3 dp at density 1.5 gives 4.5 and returns 4.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            d_2.appContext.resources.displayMetrics
        ).toInt()
    }
}
