package com.ixrozo.pay.base.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View

/**
 * A transparent status bar with the content laid out behind it; screens pad their top by the
 * status bar height themselves.
 */
abstract class BaseTranslateStatusBarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
