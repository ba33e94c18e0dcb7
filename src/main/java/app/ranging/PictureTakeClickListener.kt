/*
 * Routes taps on the picture screen by type: 0 asks for camera permission, 1 switches between
 * front and back lenses, 2 toggles the torch, and any other value opens the media picker for one
 * image. The lens and torch paths change the fragment's camera manager, then report the new state
 * through PictureTakeCallback so the flash button matches. Types 1 and 2 and the picker path also
 * send a click report tagged with the fragment's source name.
 */
package app.ranging

import android.content.Intent
import android.view.View
import androidx.camera.core.CameraSelector
import app.mediapicker.PickerConfig
import app.mediapicker.PickerParam
import app.document.ItemCallback
import app.report.ReportManager
import com.ixrozo.scanner.identify.main.HomeActivity
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment
import com.ixrozo.scanner.identify.picker.MediaPickerActivity

class PictureTakeClickListener(
    private val fragment: PictureTakeFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // camera permission
                // A false flag goes through the fragment's own request path. True, which includes
                // the case where the key is absent, launches the system camera permission request
                // directly.
                val cameraGranted = fragment.identifyConfig.getBoolean2("k_i_r_c_p", true)
                if (!cameraGranted) {
                    fragment.requestCameraPermission()
                } else {
                    fragment.permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            1 -> { // switch lens
                val source = PictureTakeFragment.sourceName(fragment.sourceType)
                ReportManager.reportParam("click", "ck_rotate", source)
                val mgr = fragment.cameraManager
                if (mgr != null) {
                    val callback = PictureTakeCallback(fragment, 1)
                    // Any facing other than front, back included, becomes front, and front becomes
                    // back. bindUseCases then applies the new lens.
                    mgr.lensFacing = if (mgr.lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
                    mgr.bindUseCases()
                    // The flash flag is read after rebinding, so it describes the newly bound
                    // camera. A null camera counts as having no flash unit.
                    callback.invoke(
                        mgr.lensFacing == CameraSelector.LENS_FACING_FRONT,
                        mgr.camera?.cameraInfo?.hasFlashUnit() == true
                    )
                }
            }
            2 -> { // toggle torch
                val source = PictureTakeFragment.sourceName(fragment.sourceType)
                ReportManager.reportParam("click", "ck_flash_from", source)
                val mgr = fragment.cameraManager
                if (mgr != null) {
                    val callback = PictureTakeCallback(fragment, 2)
                    val camera = mgr.camera
                    // With no flash unit, or no bound camera, the torch state is forced off and
                    // the button is shown as unavailable before returning.
                    if (camera?.cameraInfo?.hasFlashUnit() != true) {
                        mgr.observing = false
                        callback.invoke(false, false)
                        return
                    }
                    val control = mgr.camera?.cameraControl
                    if (control != null) {
                        // The torch is toggled only when camera control exists. Otherwise
                        // observing and the button stay as they were.
                        mgr.observing = !mgr.observing
                        control.enableTorch(mgr.observing)
                        callback.invoke(mgr.observing, true)
                    }
                }
            }
            else -> { // pick an image from the gallery
                val source = PictureTakeFragment.sourceName(fragment.sourceType)
                ReportManager.reportParam("click", "ck_image_from", source)
                val context = v.context
                // PickerConfig is global, so every field is set here before the picker starts,
                // which overwrites values left by an earlier caller. Max and min of 1, together
                // with single select, mean exactly one item is picked.
                PickerConfig.defaultDataType = -1
                PickerConfig.maxCount = 1
                PickerConfig.minCount = 1
                PickerConfig.singleSelect = true
                PickerConfig.onResult = null
                PickerConfig.homeActivityCls = HomeActivity::class.java
                PickerConfig.cropResultReturn = false
                PickerConfig.needCrop = false
                PickerConfig.onResult = ItemCallback(1, fragment)
                PickerConfig.onShow = PictureTakeAction(fragment, 1)
                // The picker activity reads its callbacks from these static fields. onResult goes
                // to ItemCallback, and onShow reports that the image screen was shown.
                MediaPickerActivity.onResult = PickerConfig.onResult
                MediaPickerActivity.onShow = PickerConfig.onShow
                val intent = Intent(context, MediaPickerActivity::class.java)
                // The parameter object copies the config values just set, and its seventh argument
                // is fixed to false.
                intent.putExtra(
                    "extra_picker_param",
                    PickerParam(
                        PickerConfig.defaultDataType,
                        PickerConfig.maxCount,
                        PickerConfig.minCount,
                        PickerConfig.needCrop,
                        PickerConfig.cropResultReturn,
                        PickerConfig.singleSelect,
                        false,
                        PickerConfig.homeActivityCls
                    )
                )
                context.startActivity(intent)
            }
        }
    }
}
