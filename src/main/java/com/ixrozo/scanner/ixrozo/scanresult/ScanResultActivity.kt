/*
 * Hosts the scan result screen by supplying ScanResultViewModel and ScanResultView as its view
 * model and activity view. It routes the back press through that view and marks the window secure.
 */
package com.ixrozo.scanner.ixrozo.scanresult

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.scanresult.actions.ScanResultViewModel
import com.talmevan.kitcommon.base.ActivityView

class ScanResultActivity : BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun createViewModel(): ViewModel? {
        return ViewModelProvider(this)[ScanResultViewModel::class.java]
    }

    override fun createActivityView(): ActivityView? {
        return ScanResultView()
    }

    /**
     * Back closes the activity at once when the screen was opened from the document list;
     * otherwise it shows the exit dialog. The cast expects the ScanResultView made by
     * createActivityView.
     */
    override fun onBackPressed() {
        val view = activityView as ScanResultView
        if (view.fromDocumentList) {
            view.getActivity().finish()
        } else {
            view.exitDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
