package com.ixrozo.scanner.identify.main

import android.os.Bundle
import app.help.HiltBaseActivity
import com.ixrozo.scanner.R

/**
 * Hosts the ranging graph (nav_range): the camera page, then the result page.
 */
class RangeActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_activity_range)
    }
}
