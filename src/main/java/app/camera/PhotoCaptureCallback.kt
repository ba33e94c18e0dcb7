/*
 * Handles the result of an ImageCapture save to a file. Failures are only logged, while success
 * resolves a Uri and hands it with the file to an optional callback.
 */
package app.camera

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

internal class PhotoCaptureCallback(
    private val savedFile: File,
    private val callback: ((File, Uri) -> Any?)?
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        Log.e("Camera", "Photo capture failed: ${exc.message}", exc)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // Falls back to a file Uri when CameraX reports no saved Uri.
        val uri = output.savedUri ?: Uri.fromFile(savedFile)
        Log.d("Camera", "Photo capture succeeded: $uri")
        callback?.invoke(savedFile, uri)
    }
}
