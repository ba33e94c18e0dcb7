/*
 * Hosts the OCR finish screen, hands its layout, clicks and lifecycle to OcrFinishActivityView,
 * and supplies no ViewModel.
 */
package com.ixrozo.scanner.ixrozo.scranner.finish

import androidx.lifecycle.ViewModel
import app.base.BaseActivity
import com.talmevan.kitcommon.base.ActivityView

class OcrFinishActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return OcrFinishActivityView()
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
