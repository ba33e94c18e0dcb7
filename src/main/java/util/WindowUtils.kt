package util

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

object WindowUtils {
    /**
     * Keeps the system from laying a contrast scrim over a transparent navigation bar (API 29+),
     * so content drawn behind it stays visible.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configureNavigationBar(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
