/*
 * Makes a subclass's window full screen by hiding the status bar and letting the layout extend
 * past the screen limits. On API 28 and above, content also extends into the short-edge display
 * cutout.
 */
package com.ixrozo.pay.base.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

abstract class BaseFullScreenActivity : BaseActivity() {
    /**
     * Final, so subclasses cannot skip or replace this window setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.attributes.run {
            if (Build.VERSION.SDK_INT >= 28) {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Reassigning the attributes makes the window apply the edited fields.
            window.attributes = this
        }
    }
}
