// Kept out of the build (build/excluded.txt): the branches of androidx.camera.core.processing.h_2
// other than 8 (camera preview and capture) and 9 (permission popup), moved here as they stood. Most call synthetic statics
// of CameraX/Room that no served artifact has, or network internals, and nothing builds them.
package androidx.camera.core.processing

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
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
