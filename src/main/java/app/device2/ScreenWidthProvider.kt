/*
 * Returns the screen width in pixels from the application's WindowManager, or 0 when
 * PhoneLoginHelper.application is null.
 */
package app.device2

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * 获取设备屏幕宽度
 */
object ScreenWidthProvider : () -> Int {

    override fun invoke(): Int {
        var width = 0
        PhoneLoginHelper.application?.let {
            val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // On API 30 and up, the width of the current window bounds is used. Below that, the
            // display's real size is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                val bounds = windowMetrics.bounds
                width = bounds.width()
            } else {
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                width = point.x
            }
        }
        return width
    }
}
