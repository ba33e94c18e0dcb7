package androidx.camera.core.processing

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProcessor
import androidx.camera.core.Preview
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.room.QueryInterceptorDatabase
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.ixrozo.scanner.permission.`PermissionInterceptor$showPopupWindow$3`
import com.google.common.util.concurrent.ListenableFuture
import data.DataSource
import app.camera.ui.TapFocusListener
import app.camera.ui.TouchGestureListener
import login.ScrollState
import network.Call
import network.CallHolder
import app.network.Callback
import app.network.Response2
import app.permission.PermissionExtInfo
import app.permission.PopupPermissionInterceptor
import app.runtime.BackgroundExecutors
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Runs one of several deferred tasks, chosen by [a], on the objects [b], [c] and [d].
 */
class h_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Unlike a_2, the selector is the last constructor argument.
     */
    override fun run() {
        when (a) {
            0 -> {
                b as DefaultSurfaceProcessor
                DefaultSurfaceProcessor.m(b, c as Runnable?, d as Runnable?)
            }
            1 -> {
                b as InternalImageProcessor
                InternalImageProcessor.b(
                    b,
                    c as ImageProcessor.Request,
                    d as CallbackToFutureAdapter.Completer<*>
                )
            }
            2 -> {
                b as SurfaceProcessorNode
                SurfaceProcessorNode.a(
                    b,
                    c as SurfaceEdge,
                    d as Map.Entry<*, *>
                )
            }
            3 -> {
                b as DualSurfaceProcessor
                DualSurfaceProcessor.a(b, c as Runnable, d as Runnable)
            }
            4 -> {
                b as AudioSource
                AudioSource.b(b, c as Executor, d as AudioSource.AudioSourceCallback)
            }
            5 -> {
                b as BufferedAudioStream
                BufferedAudioStream.e(
                    b,
                    c as AudioStream.AudioStreamCallback,
                    d as Executor
                )
            }
            6 -> {
                b as QueryInterceptorDatabase
                QueryInterceptorDatabase.J(b, c as String?, d as Array<Any?>)
            }
            7 -> {
                b as QueryInterceptorDatabase
                QueryInterceptorDatabase.D(b, c as String?, d as List<*>)
            }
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
            9 -> {
                b as PopupPermissionInterceptor
                val activity = c as Activity
                val permissionExtInfo = d as PermissionExtInfo
                // Nothing is shown unless a show is still pending and the activity is alive.
                if (b.pendingShow && !activity.isFinishing && !activity.isDestroyed) {
                    val decorView = activity.window.decorView as ViewGroup
                    val title = permissionExtInfo.title
                    // The window is built once and reused. Later calls only refresh its texts and
                    // show it again.
                    if (b.popupWindow == null) {
                        val newWindow = PopupWindow(activity)
                        val contentView: View =
                            LayoutInflater.from(activity).inflate(2131427577, decorView, false)
                        newWindow.contentView = contentView
                        newWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                        newWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        newWindow.animationStyle = android.R.style.Animation_Dialog
                        // A background drawable is set so that outside touches can dismiss the
                        // window.
                        newWindow.setBackgroundDrawable(ColorDrawable(0))
                        newWindow.isTouchable = true
                        newWindow.isOutsideTouchable = true
                        b.popupWindow = newWindow
                    }
                    val popupWindow = b.popupWindow
                    if (popupWindow != null) {
                        val titleView: View = popupWindow.contentView.findViewById(2131231978)
                        (titleView as TextView).text = title
                        val descriptionView: View = popupWindow.contentView.findViewById(2131231949)
                        (descriptionView as TextView).text = permissionExtInfo.description
                        // The popup is anchored to the top of the decor view at full width.
                        popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0)
                    }
                    // The observer is created once. Adding the same observer to a lifecycle again
                    // has no effect.
                    if (b.lifecycleObserver == null) {
                        b.lifecycleObserver = `PermissionInterceptor$showPopupWindow$3`(b, activity)
                    }
                    val observer = b.lifecycleObserver
                    // Activities that are not a LifecycleOwner get no observer.
                    if (observer != null) {
                        (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
                    }
                    // This is set only when the popup was actually shown.
                    b.isPopupShowing = true
                }
            }
            10 -> {
                b as ScrollState
                val activity = c as Activity
                DataSource.emitResult(activity, d as List<*>, b)
            }
            11 -> {
                b as CallHolder
                c as Callback
                d as Response2
                val call = b.call as Call
                // A response that arrives after cancellation is reported as a failure with a
                // "Canceled" IOException instead of being delivered.
                if (call.cancellation.isCanceled()) {
                    c.onFailure(call, IOException("Canceled"))
                } else {
                    c.onResponse(call, d)
                }
            }
            else -> {
                // This is the failure path. The call may be null and is passed to onFailure as is.
                b as CallHolder
                c as Callback
                d as Throwable
                val call2: Call? = b.call as Call?
                c.onFailure(call2, d)
            }
        }
    }
}
