package display

import android.view.View
import android.view.Window
import android.view.WindowManager

/** Window looks of the subscription pages. */
object CurrentScanHolder {
    /** Dark status bar icons (for a light page) when light is true, light icons otherwise. */
    @Suppress("DEPRECATION")
    fun setLightStatusBar(window: Window, light: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Lays the page under a transparent status bar when fullScreen is true. */
    @Suppress("DEPRECATION")
    fun applyWindowFlag(window: Window, fullScreen: Boolean) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
