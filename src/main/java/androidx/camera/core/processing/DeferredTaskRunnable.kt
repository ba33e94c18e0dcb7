/*
 * Carries out deferred UI work chosen by mode: 9 shows a permission explanation popup for a
 * PopupPermissionInterceptor, and 8 finishes CameraX setup for a CameraPreviewFragmentView once
 * the ProcessCameraProvider future in arg1 has completed. Mode 9 creates the PopupWindow and its
 * PopupDismissObserver lazily and caches both on the interceptor, so later runs reuse them. Mode 8
 * builds a Preview and an ImageCapture at the preview size saved by TaskRunnable mode 19, rebinds
 * them to the back camera on the fragment's activity, and wires tap gestures on the PreviewView.
 * Any other mode does nothing.
 */
package androidx.camera.core.processing

import android.util.Size
import android.view.GestureDetector
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionExtInfo
import app.permission.PopupDismissObserver
import app.permission.PopupPermissionInterceptor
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
 * Runs one of several deferred tasks, chosen by [mode], on the objects [target], [arg1] and [arg2].
 */
class DeferredTaskRunnable(@JvmField val target: Any?, @JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val mode: Int) : Runnable {

    /**
     * Unlike TaskRunnable, the selector is the last constructor argument.
     */
    override fun run() {
        when (mode) {
            9 -> {
                target as PopupPermissionInterceptor
                val activity = arg1 as Activity
                val permissionExtInfo = arg2 as PermissionExtInfo
                // The popup is anchored to this activity's decor view, so nothing is shown once
                // the activity is finishing or destroyed, or when no request is in progress.
                if (target.isRequesting && !activity.isFinishing && !activity.isDestroyed) {
                    val decorView = activity.window.decorView as ViewGroup
                    val title = permissionExtInfo.title
                    if (target.popupWindow == null) {
                        val newWindow = PopupWindow(activity)
                        val contentView: View =
                            LayoutInflater.from(activity).inflate(2131427577, decorView, false)
                        newWindow.contentView = contentView
                        newWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                        newWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        newWindow.animationStyle = android.R.style.Animation_Dialog
                        // A transparent background together with outside touch lets a tap outside
                        // the popup dismiss it.
                        newWindow.setBackgroundDrawable(ColorDrawable(0))
                        newWindow.isTouchable = true
                        newWindow.isOutsideTouchable = true
                        target.popupWindow = newWindow
                    }
                    val popupWindow = target.popupWindow
                    if (popupWindow != null) {
                        // Both text views must exist in the inflated layout; a missing one throws
                        // here before the popup is shown.
                        val titleView: View = popupWindow.contentView.findViewById<View>(2131231978)!!
                        (titleView as TextView).text = title
                        val descriptionView: View = popupWindow.contentView.findViewById<View>(2131231949)!!
                        (descriptionView as TextView).text = permissionExtInfo.message
                        popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0)
                    }
                    if (target.popupObserver == null) {
                        target.popupObserver = PopupDismissObserver(target, activity)
                    }
                    val observer = target.popupObserver
                    if (observer != null) {
                        (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
                    }
                    // Set only on the path that passed the checks above.
                    target.isPopupShowing = true
                }
            }
            8 -> {
                target as CameraPreviewFragmentView
                arg1 as ListenableFuture<*>
                arg2 as PreviewView
                // For a 1080 by 1920 PreviewView both use cases request Size(1080, 1920); CameraX
                // then picks the closest size the camera supports.
                val previewWidth: Int = target.previewWidth
                val previewHeight: Int = target.previewHeight

                val preview = Preview.Builder()
                    .setTargetResolution(Size(previewWidth, previewHeight)).setTargetRotation(
                        0
                    ).build()
                preview.setSurfaceProvider(arg2.surfaceProvider)
                val build = CameraSelector.DEFAULT_BACK_CAMERA
                // get() does not block, because this runs as the future's listener after it has
                // completed.
                target.cameraProvider = (arg1.get() as ProcessCameraProvider)
                val build2: ImageCapture =
                    ImageCapture.Builder().setTargetRotation(0)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                        .setIoExecutor(BackgroundExecutors.executor)
                        .setTargetResolution(Size(previewWidth, previewHeight))
                        .build()
                target.imageCapture = build2
                val processCameraProvider: ProcessCameraProvider? = target.cameraProvider
                // Unbinding first means a repeated run replaces the earlier Preview and
                // ImageCapture instead of adding more use cases.
                if (processCameraProvider != null) {
                    processCameraProvider.unbindAll()
                }
                // camera stays null when no provider was obtained; otherwise the use cases follow
                // target.activity's lifecycle and are released when it is destroyed.
                target.camera =
                    processCameraProvider?.bindToLifecycle(target.activity, build, preview, build2)

                val gestureDetector = GestureDetector(arg2.context, TapFocusListener(arg2, target))

                //当作OnTouchListener 传给 CameraX SDK
                arg2.setOnTouchListener(TouchGestureListener(gestureDetector))
            }
        }
    }
}
