/*
 * Hosts a camera preview screen by handing its layout and lifecycle work to
 * CameraPreviewActivityView, and returns null instead of supplying a ViewModel.
 */
package com.ixrozo.scanner.ixrozo.scranner

import androidx.lifecycle.ViewModel
import app.base.BaseActivity
import com.talmevan.kitcommon.base.ActivityView

class CameraPreviewActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return CameraPreviewActivityView()
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
