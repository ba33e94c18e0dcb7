// Kept out of the build (build/excluded.txt): the branches of androidx.camera.core.processing.DeferredTaskRunnable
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

/**
 * Follows the same pattern with the mode last: target and the two arguments are cast per branch in
 * run(), so a task built with mismatched values fails only when it runs.
 */
class DeferredTaskRunnableInternals(val target: Any?, val arg1: Any?, val arg2: Any?, val mode: Int) {
    fun run() {
        when (mode) {
            0 -> {
                target as DefaultSurfaceProcessor
                // Both runnables are cast as nullable, so either may be null here.
                DefaultSurfaceProcessor.m(target, arg1 as Runnable?, arg2 as Runnable?)
            }
            1 -> {
                target as InternalImageProcessor
                InternalImageProcessor.b(
                    target,
                    arg1 as ImageProcessor.Request,
                    arg2 as CallbackToFutureAdapter.Completer<*>
                )
            }
            2 -> {
                target as SurfaceProcessorNode
                SurfaceProcessorNode.a(
                    target,
                    arg1 as SurfaceEdge,
                    arg2 as Map.Entry<*, *>
                )
            }
            3 -> {
                target as DualSurfaceProcessor
                DualSurfaceProcessor.a(target, arg1 as Runnable, arg2 as Runnable)
            }
            4 -> {
                target as AudioSource
                AudioSource.b(target, arg1 as Executor, arg2 as AudioSource.AudioSourceCallback)
            }
            5 -> {
                target as BufferedAudioStream
                BufferedAudioStream.e(
                    target,
                    arg1 as AudioStream.AudioStreamCallback,
                    arg2 as Executor
                )
            }
            6 -> {
                target as QueryInterceptorDatabase
                // Mode 6 passes the query arguments as an array and mode 7 as a list; the SQL
                // string may be null in both.
                QueryInterceptorDatabase.J(target, arg1 as String?, arg2 as Array<Any?>)
            }
            7 -> {
                target as QueryInterceptorDatabase
                QueryInterceptorDatabase.D(target, arg1 as String?, arg2 as List<*>)
            }
            10 -> {
                target as ScrollState
                val activity = arg1 as Activity
                // The call's order differs from the fields: the activity first, then the list,
                // then the ScrollState target last.
                DataSource.emitResult(activity, arg2 as List<*>, target)
            }
            11 -> {
                target as CallHolder
                arg1 as Callback
                arg2 as Response2
                // Here the holder's call must be non-null, unlike in the else branch below.
                val call = target.call as Call
                // Cancellation is checked at delivery time: a cancelled call reaches onFailure
                // with an IOException saying Canceled even though a Response2 is at hand, and
                // onResponse is not called for it.
                if (call.cancellation.isCanceled()) {
                    arg1.onFailure(call, IOException("Canceled"))
                } else {
                    arg1.onResponse(call, arg2)
                }
            }
            else -> {
                // Every mode without its own case, such as 8, 9 or 12, ends here and needs a
                // CallHolder, a Callback and a Throwable; the holder's call may be null and is
                // passed to onFailure as such.
                target as CallHolder
                arg1 as Callback
                arg2 as Throwable
                val call2: Call? = target.call as Call?
                arg1.onFailure(call2, arg2)
            }
        }
    }
}
