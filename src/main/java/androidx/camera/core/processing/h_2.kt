package androidx.camera.core.processing

import android.util.Size
import android.view.GestureDetector
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.google.common.util.concurrent.ListenableFuture
import app.camera.ui.TapFocusListener
import app.camera.ui.TouchGestureListener
import app.runtime.BackgroundExecutors

/**
 * Runs one of several deferred tasks, chosen by [a], on the objects [b], [c] and [d].
 */
class h_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Unlike a_2, the selector is the last constructor argument.
     */
    override fun run() {
        when (a) {
            8 -> {
                b as CameraPreviewFragmentView
                c as ListenableFuture<*>
                d as PreviewView
                val previewWidth: Int = b.previewWidth
                val previewHeight: Int = b.previewHeight

                val preview = Preview.Builder()
                    .setTargetResolution(Size(previewWidth, previewHeight)).setTargetRotation(
                        0
                    ).build()
                preview.setSurfaceProvider(d.surfaceProvider)
                val build = CameraSelector.DEFAULT_BACK_CAMERA
                // This runs as the future's listener, so get() returns without waiting. A failed
                // future makes it throw.
                b.cameraProvider = (c.get() as ProcessCameraProvider)
                val build2: ImageCapture =
                    ImageCapture.Builder().setTargetRotation(0)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                        .setIoExecutor(BackgroundExecutors.executor)
                        .setTargetResolution(Size(previewWidth, previewHeight))
                        .build()
                b.imageCapture = build2
                val processCameraProvider: ProcessCameraProvider? = b.cameraProvider
                if (processCameraProvider != null) {
                    // Earlier use cases are released first, so the new bind does not add to them.
                    processCameraProvider.unbindAll()
                }
                b.camera =
                    processCameraProvider?.bindToLifecycle(b.activity, build, preview, build2)

                // Taps on the preview are turned into gestures for TapFocusListener.
                val gestureDetector = GestureDetector(d.context, TapFocusListener(d, b))

                //当作OnTouchListener 传给 CameraX SDK
                d.setOnTouchListener(TouchGestureListener(gestureDetector))
            }
        }
    }
}
