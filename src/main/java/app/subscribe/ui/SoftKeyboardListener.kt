/*
 * Global-layout listener that estimates the keyboard height and sizes the watcher's content view
 * to match. The keyboard height is the screen height minus the visible window height minus the
 * status bar height. A result above a quarter of the screen sets the content height to the space
 * above the keyboard. Any smaller result restores the full screen height.
 */
package app.subscribe.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import com.base.subscribe.SubInitManager

/**
 * 键盘软件监听类,当打开软键盘时，获取键盘高度
 */
class SoftKeyboardListener(
    val LayoutHeightWatcher: LayoutHeightWatcher
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        LayoutHeightWatcher.contentView!!.getWindowVisibleDisplayFrame(r)

        //r.bottom 可见区域底部的Y坐标，r.top可见区域顶部Y坐标
        val visibleHeight = r.bottom - r.top
        // This check ends the loop. requestLayout below triggers another global layout, which
        // returns here because lastHeight now equals the visible height. Since lastHeight starts
        // at 0, the first pass always proceeds.
        if (visibleHeight == LayoutHeightWatcher.lastHeight) return


        //获取窗口highgt
        var shellHeight2 = 0
        // Without an app context the screen height stays 0. API 30 and up read the current window
        // bounds, and older versions read the display's real size.
        val context: Context? = SubInitManager.getAppContext()
        if (context != null) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11 系统以上
                val windowMetrics = wm.currentWindowMetrics
                val bounds = windowMetrics.bounds
                shellHeight2 = bounds.height()
            } else {
                //Android 11 系统以下
                val outSize = Point()
                val display = wm.defaultDisplay
                display.getRealSize(outSize)
                shellHeight2 = outSize.y
            }
        }
        val shellHeight = shellHeight2
        val rootInvisibleHeight = shellHeight - visibleHeight // rootview不可见区域高度
        var statusBarHeight = 0
        val wm2 =
            SubInitManager.getAppContext()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 系统以上
            val windowMetrics = wm2.currentWindowMetrics
            val insetsIgnoringVisibility = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
            statusBarHeight = insetsIgnoringVisibility.top
        } else {
            // Android 11 系统以下
            val resources = Resources.getSystem()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        }
        val keyboardHeight2 = rootInvisibleHeight - statusBarHeight
        val maxHeight = shellHeight / 4
        val pramas = LayoutHeightWatcher.contentParams
        // Example: screen 2400, status bar 80 and visible height 1400 give a keyboard of 2400 -
        // 1400 - 80 = 920. That is above 2400 / 4 = 600, so the height becomes 1480. A visible
        // height of 2320 gives 0, so the height becomes 2400.
        if (keyboardHeight2 > maxHeight) {
            // 键盘之上的高度
            pramas.height = shellHeight - keyboardHeight2
        } else {
            // 占满布局，无键盘
            pramas.height = shellHeight
        }
        LayoutHeightWatcher.contentView!!.requestLayout()
        LayoutHeightWatcher.lastHeight = visibleHeight
    }
}
