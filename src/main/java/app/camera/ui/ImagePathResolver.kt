/*
 * Turns the saved photo file into its absolute path and routes it: an empty path goes to onMissing
 * and any other path goes to onReady, with the main-thread status and the path logged first.
 */
package app.camera.ui

import android.os.Looper
import android.text.TextUtils
import app.log.Logger
import java.io.File

class ImagePathResolver(
    @JvmField val file: File,
    @JvmField val onMissing: () -> Unit,
    @JvmField val onReady: (String) -> Any?
) {
    suspend fun resolve() {
        Logger.debug("CameraPreview_FV", "ui = ${Looper.getMainLooper() == Looper.myLooper()}")
        val path = file.absolutePath
        Logger.debug("CameraPreview_FV", "path = $path")
        if (TextUtils.isEmpty(path)) {
            onMissing()
        } else {
            onReady(path)
        }
    }
}
