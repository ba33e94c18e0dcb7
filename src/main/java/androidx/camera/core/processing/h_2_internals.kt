// Kept out of the build (build/excluded.txt): the branches of androidx.camera.core.processing.h_2
// other than 8 (camera preview and capture), moved here as they stood. Most call synthetic statics
// of CameraX/Room that no served artifact has, or network internals, and nothing builds them. 9 is
// the permission-explanation popup of app.permission (PermissionRequestAction): it needs that
// request API (not yet in the build); it goes back into h_2 with it.
package androidx.camera.core.processing

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ixrozo.scanner.permission.`PermissionInterceptor$showPopupWindow$3`
import app.permission.PermissionExtInfo
import app.permission.PopupPermissionInterceptor
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import data.DataSource
import login.ScrollState
import network.Call
import network.CallHolder
import app.network.Callback
import app.network.Response2
import java.io.IOException
import java.util.concurrent.Executor

class h_2_internals(val b: Any?, val c: Any?, val d: Any?, val a: Int) {
    fun run() {
        when (a) {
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
