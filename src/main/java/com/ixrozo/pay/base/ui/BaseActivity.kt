/*
 * Base activity that exposes the window's content root view through a lazy value, so the lookup
 * runs once, on first read, and is then cached.
 */
package com.ixrozo.pay.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val lazyRoot = lazy {
        findViewById<View>(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
