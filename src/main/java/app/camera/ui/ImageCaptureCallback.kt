/*
 * Receives CameraX's save result for a photo written to a known file. On success it hands the file
 * to ImagePathResolver, which passes the file's path to onSuccess; on failure it shows a toast and
 * runs onError.
 */
package app.camera.ui

import android.os.Looper
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import app.subscribe.ui.FragmentSupplier
import util.AppUtils
import app.log.Logger
import app.mutiscanner.R
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import kotlinx.coroutines.launch
import java.io.File

class ImageCaptureCallback(
    @JvmField val fragment: CameraPreviewFragmentView,
    @JvmField val file: File,
    onError: NoOpLambda,
    onSuccess: FragmentSupplier
) : ImageCapture.OnImageSavedCallback {
    @JvmField
    val onError: () -> Unit = onError
    @JvmField
    val onSuccess: (String) -> Any? = onSuccess

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        Logger.debug("CameraPreview_FV", "ui = ${Looper.getMainLooper() == Looper.myLooper()}")
        // This is called on the takePicture executor; lifecycleScope runs the resolver on the main
        // thread and drops it if the fragment's lifecycle is destroyed first.
        fragment.fragment.lifecycleScope.launch {
            ImagePathResolver(file, this@ImageCaptureCallback.onError, onSuccess).resolve()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        AppUtils.showToastResId(R.string.string_take_photo_failed)
        this.onError.invoke()
    }
}
