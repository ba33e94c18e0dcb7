/*
 * One click handler is shared by the preview's buttons, with mode choosing the action: 0 closes
 * the screen, 1 opens the album after a permission check, 2 toggles the torch, and any other value
 * takes a photo. ImageCaptureCallback receives the capture outcome.
 */
package app.camera.ui

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.camera.core.ImageCapture
import app.login.PermissionChecker
import app.subscribe.ui.FragmentSupplier
import app.dialog2.PermissionDialog
import app.runtime.BackgroundExecutors
import app.log.Logger
import app.util.StorageUtils
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import java.io.File

class PreviewClickListener(
    @JvmField val fragment: CameraPreviewFragmentView,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.fragment.activity?.finish()
            }

            1 -> {
                fragment.fragment.context?.let { ctx ->
                    val perms = if (Build.VERSION.SDK_INT >= 34) {
                        listOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                        )
                    } else if (Build.VERSION.SDK_INT == 33) {
                        listOf(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    val allow = PermissionChecker.isGranted(ctx, perms)
                    Logger.debug("CameraPreview_FV", "checkAlbumPermission => $allow")
                    if (allow) {
                        fragment.permissionLauncher?.launch("")
                    } else {
                        val dialog = PermissionDialog(ctx, 2131886808, 2131886806)
                        val listener = PermissionDialogArgs(fragment, 0)
                        if (!dialog.isShowing) {
                            dialog.request = listener
                            dialog.show()
                        }
                    }
                }
            }

            2 -> {
                // Flips torchState between 0 and 1, so 0 becomes 1; the icon and enableTorch then
                // both follow the new value, with 1 meaning on.
                fragment.torchState = 1 - fragment.torchState
                fragment.binding?.iconImage?.setImageResource(
                    if (fragment.torchState == 0) app.mutiscanner.R.drawable.ic_camera_flash_close else app.mutiscanner.R.drawable.ic_camera_flash_open
                )
                fragment.camera?.cameraControl?.enableTorch(fragment.torchState == 1)
            }

            else -> {
                // Taps are debounced to one capture per 2000 ms: with the last capture at 10000
                // and now at 11500, the difference of 1500 is not above 2000, so the tap is
                // ignored.
                if (System.currentTimeMillis() - fragment.lastCaptureTime > 2000L) {
                    Logger.debug("CameraPreview_FV", "点击拍照按钮")
                    // The time is stored before the file is checked, so a tap that gets no file
                    // still blocks the next 2000 ms.
                    fragment.lastCaptureTime = System.currentTimeMillis()
                    val context = v.context
                    val onSaved = FragmentSupplier(5, fragment)
                    val name = System.currentTimeMillis().toString()
                    var file: File? = null
                    // The photo goes to <timestamp>.png in the image directory; "-1" means no directory.
                    if (context != null) {
                        val dirPath = StorageUtils.getImageDir()
                        if (!TextUtils.equals("-1", dirPath)) {
                            // The extension is the PNG format name in lowercase, so a capture at
                            // 12345 ms is saved as 12345.png.
                            file = File(File(dirPath), "$name." + Bitmap.CompressFormat.PNG.toString().lowercase())
                        }
                    }
                    if (file != null) {
                        val options = ImageCapture.OutputFileOptions.Builder(file).build()
                        // Nothing is captured when imageCapture is null; after its toast, a save
                        // error goes to the no-op callback, and a success goes to the
                        // FragmentSupplier.
                        fragment.imageCapture?.takePicture(
                            options,
                            BackgroundExecutors.executor,
                            ImageCaptureCallback(fragment, file, NoOpLambda.instance, onSaved)
                        )
                    }
                }
            }
        }
    }
}
