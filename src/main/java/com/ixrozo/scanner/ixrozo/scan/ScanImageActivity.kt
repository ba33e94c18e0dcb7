/*
 * Hosts the scan screen, with a ScanImageActivityView as its view and a ScanImageViewModel scoped
 * to this activity, and hands back presses to the view.
 */
package com.ixrozo.scanner.ixrozo.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.talmevan.kitcommon.base.ActivityView
import crop.ScanImageViewModel

class ScanImageActivity : BaseActivity() {
    companion object {
        const val RESULT_NONE = 0
    }

    override fun createActivityView(): ActivityView {
        return ScanImageActivityView()
    }

    override fun createViewModel(): ViewModel {
        return ViewModelProvider(this)[ScanImageViewModel::class.java]
    }

    /**
     * super is never called, so the view alone decides whether the activity finishes.
     */
    override fun onBackPressed() {
        (activityView as ScanImageActivityView).handleBackPress()
    }
}
