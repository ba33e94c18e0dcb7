package util

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

object WindowUtils {
    /** Lets the transparent navigation bar stay transparent (no contrast scrim). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configureNavigationBar(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
