// Kept out of the build (build/excluded.txt): the branches of androidx.camera.core.impl.utils.TaskRunnable
// other than the scanner's 17-19, moved here as they stood. Modes 0-16 call synthetic statics of
// CameraX/Room/Window/Fragment that no served artifact has; 20-24 (battery report, identify camera,
// JSON data source, phone-login web) are built by no caller.
package androidx.camera.core.impl.utils

import app.analytics.SensorChannel
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import callback.ErrorListener
import com.base.subscribe.base.adapter.`SubBaseProductAdapter$BaseViewHolder$startCountDownTime$1$1`
import com.base.subscribe.bean.ProductEntity
import com.ixrozo.scanner.identify.camera.CameraManager
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import app.device2.LoginConfig
import data.DataSource
import launcher.PhoneLoginLauncher
import app.report.ReportManager
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

/**
 * Holds a mode a and two untyped arguments b and c; run() picks the branch by a and casts b and c
 * to what that branch expects, so arguments of the wrong type pass construction unnoticed and only
 * fail with ClassCastException when run() reaches the cast.
 */
class TaskRunnableInternals(val a: Int, val b: Any?, val c: Any?) {
    /**
     * Puts the runnable in b and the queue in c, the order branch 11 casts them back in; swapping
     * them would make that branch throw ClassCastException.
     */
    constructor(dispatchQueue: DispatchQueue, runnable: Runnable) : this(
        11,
        runnable,
        dispatchQueue
    )

    /**
     * Modes 0-16 each hand b and c to one static call, 20-23 do their own work, and any other
     * value, 17-19 or 24 for example, falls to the else branch.
     */
    fun run() {
        when (a) {
            0 -> {
                // b may be null here, since it is cast to Runnable?, while c must be a
                // CountDownLatch.
                Threads.a(b as Runnable?, c as CountDownLatch)
            }
            1 -> {
                b as DualSurfaceProcessor
                DualSurfaceProcessor.g(b, c as SurfaceRequest)
            }
            2 -> {
                b as DualSurfaceProcessor
                DualSurfaceProcessor.f(b, c as SurfaceOutput)
            }
            3 -> {
                b as AudioSource
                AudioSource.f(b, c as CallbackToFutureAdapter.Completer<*>)
            }
            4 -> {
                b as AudioSource
                AudioSource.i(b, c as AudioSource.AudioSourceCallback)
            }
            5 -> {
                b as AudioSource
                AudioSource.d(b, c as BufferProvider)
            }
            6 -> {
                b as AudioSource.AudioSourceCallback
                AudioSource.c(b, c as Throwable)
            }
            7 -> {
                b as ViewTransition
                ViewTransition.a(b, c as Array<View>)
            }
            8 -> {
                b as ResourcesCompat.FontCallback
                ResourcesCompat.FontCallback.a(b, c as Typeface)
            }
            9 -> {
                b as FragmentStrictMode.Policy
                FragmentStrictMode.b(b, c as Violation)
            }
            10 -> {
                // Unlike mode 9, b here is a plain String rather than a policy object, with the
                // same kind of Violation in c.
                b as String
                FragmentStrictMode.a(b, c as Violation)
            }
            11 -> {
                b as Runnable
                // The call takes the stored values in reverse order: the queue from c first, then
                // the runnable from b.
                DispatchQueue.a(c as DispatchQueue, b)
            }
            12 -> {
                b as MultiInstanceInvalidationClient
                `MultiInstanceInvalidationClient$callback$1`.a(b, c as Array<String>)
            }
            13 -> {
                b as Runnable
                TransactionExecutor.a(b, c as TransactionExecutor)
            }
            14 -> {
                b as ExtensionEmbeddingBackend.SplitListenerWrapper
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(b, c as List<*>)
            }
            15 -> {
                b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(b, c as WindowLayoutInfo)
            }
            16 -> {
                // c is cast as nullable, so a null entity is passed on as is.
                `SubBaseProductAdapter$BaseViewHolder$startCountDownTime$1$1`.postFinish(
                    b as (ProductEntity?) -> Unit,
                    c as ProductEntity?
                )
            }
            20 -> {
                b as Context
                c as SensorChannel
                val hashMap = HashMap<String, String>()
                val batteryManager = b.getSystemService(BatteryManager::class.java) as BatteryManager
                var intProperty = 0
                try {
                    // The first read asks BatteryManager for an integer property; a result of zero
                    // or less switches to the sticky battery-changed broadcast.
                    intProperty = batteryManager.getIntProperty(4)
                    if (intProperty <= 0) {
                        // Registering a null receiver only returns the last sticky battery intent;
                        // if there is none, !! throws and the catch below keeps intProperty at its
                        // earlier value.
                        val registerReceiver =
                            b.applicationContext.registerReceiver(
                                null,
                                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                            )!!
                        // Integer math of level times 100 over scale: level 45 with scale 50 gives
                        // 4500 / 50 = 90, reported as "90%"; a missing level gives 0 and a missing
                        // scale is taken as 1.
                        intProperty = (registerReceiver.getIntExtra(
                            BatteryManager.EXTRA_LEVEL,
                            0
                        ) * 100) / registerReceiver.getIntExtra(
                            BatteryManager.EXTRA_SCALE,
                            1
                        )
                    }
                } catch (th: java.lang.Exception) {
                    // A failure is printed only when reporting is enabled; either way the event
                    // still goes out with whatever intProperty holds, "0%" if the first read
                    // threw.
                    if (ReportManager.enabled) {
                        th.printStackTrace()
                    }
                }
                hashMap.put("battery", "$intProperty%")
                // Sends one battery_inf event whose only key is battery, with b as the context.
                c.logWithContext(b, "battery_inf", hashMap)
            }
            21 -> {
                b as CameraManager
                c as ListenableFuture<*>
                try {
                    // get() blocks until the provider future completes and throws if it failed,
                    // which jumps to the empty catch with cameraProvider left as it was.
                    val obj = c.get()
                    val processCameraProvider = obj as ProcessCameraProvider
                    b.cameraProvider = processCameraProvider
                    // -1 means no lens chosen yet: front (0) is preferred, then back (1); with
                    // neither, the thrown IllegalStateException is swallowed and lensFacing stays
                    // -1.
                    if (b.lensFacing == -1) {
                        b.lensFacing = if (processCameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                            0
                        } else if (b.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                            1
                        } else {
                            throw IllegalStateException("Back and front camera are unavailable")
                        }
                    }
                } catch (e: Exception) {
                }
                // Sits in its own try, so binding is still attempted after any failure above,
                // including when no provider was obtained.
                try {
                    b.bindUseCases()
                } catch (e: Exception) {
                }
            }
            22 -> {
                (b as DataSource).parseJson(c as JSONObject)
            }
            23 -> {
                b as DataSource
                val exception = c as Exception
                // callback must be an ErrorListener, and this branch always reports code 0 to it,
                // whatever the exception.
                val listener = b.callback as ErrorListener
                exception.message
                listener.onError(0)
            }
            else -> {
                // Every mode without its own case lands here, so such a task must carry a
                // LoginConfig in b and a Bundle in c; the bundle is handed to the phone-login web
                // launcher together with the config's context.
                b as LoginConfig
                c as Bundle
                val bundle = c
                val mode = PhoneLoginWebClientActivity.DEFAULT_MODE
                PhoneLoginLauncher.openPhoneLoginWeb(b.context, bundle)
            }
        }
    }
}
