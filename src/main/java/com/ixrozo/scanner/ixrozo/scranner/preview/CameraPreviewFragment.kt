/*
 * Hosts the camera preview inside a fragment, handing its views and lifecycle to
 * CameraPreviewFragmentView with no ViewModel.
 */
package com.ixrozo.scanner.ixrozo.scranner.preview

import androidx.lifecycle.ViewModel
import app.base.BaseFragment
import com.talmevan.kitcommon.base.FragmentView

class CameraPreviewFragment : BaseFragment() {

    override fun createFragmentView(): FragmentView {
        return CameraPreviewFragmentView()
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
