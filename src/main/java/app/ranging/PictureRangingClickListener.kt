/*
 * Handles clicks for the ranging screen's buttons, and action picks which branch runs. Every
 * branch except 0 first checks the camera permission at click time and does nothing at all when it
 * is missing, so those buttons are inert until the permission is granted. Mode changes write flags
 * onto the fragment and then call updateToggleUi, and the height picker hands its choice to
 * PictureRangingCallback.
 */
package app.ranging

import android.Manifest
import android.view.View
import app.camera.CameraPermissions
import app.report.ReportData
import app.util.SdkUtils
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment

/**
 * Click handler for the buttons of [PictureRangingFragment], selected by [action]:
 * - 0: camera permission request
 * - 1: landing mode
 * - 2: no-landing mode
 * - else: opens the user height picker
 *
 * Actions 1 and above only run when the camera permission is granted.
 */
class PictureRangingClickListener(
    private val fragment: PictureRangingFragment,
    private val action: Int
) : View.OnClickListener {

    companion object {
        private const val EVENT_LANDING_MODE = "range_landing_page"
        private const val EVENT_NO_LANDING_MODE = "range_no_landing_page"
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Launch the system permission request only when the config flag is set
                val isAlreadyGranted = fragment.identifyConfig.getBoolean2("k_i_r_c_p", true)
                if (!isAlreadyGranted) {
                    fragment.requestCameraPermission()
                } else {
                    fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            1 -> {
                val hasPermission = CameraPermissions.hasCameraPermission(view.context)
                if (hasPermission) {
                    // Branches 1 and 2 differ only in this flag and the reported event; both reset
                    // mode to 0 before updateToggleUi, so the refresh reads the new state.
                    fragment.isLandingPage = true
                    fragment.mode = 0
                    fragment.updateToggleUi()
                    SdkUtils.putValueAll(ReportData("page", EVENT_LANDING_MODE), "show")
                }
            }
            2 -> {
                val hasPermission = CameraPermissions.hasCameraPermission(view.context)
                if (hasPermission) {
                    fragment.isLandingPage = false
                    fragment.mode = 0
                    fragment.updateToggleUi()
                    SdkUtils.putValueAll(ReportData("page", EVENT_NO_LANDING_MODE), "show")
                }
            }
            else -> {
                val hasPermission = CameraPermissions.hasCameraPermission(view.context)
                if (hasPermission) {
                    val dialog = WheelPickerDialog(fragment.requireContext())
                    // Attached before show so that a selection made right away still writes the
                    // height into thresholdText and reports it.
                    dialog.onSelected = PictureRangingCallback(fragment, 1)
                    dialog.show()
                    SdkUtils.putValueAll(ReportData("btn", "user_height_btn_ck"), "click")
                }
            }
        }
    }
}
