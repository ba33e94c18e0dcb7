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
import androidx.camera.core.processing.h_2
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.ContextCompat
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
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.ixrozo.scanner.identify.camera.CameraManager
import com.bumptech.glide.c_2
import com.google.common.util.concurrent.ListenableFuture
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import app.device2.LoginConfig
import data.DataSource
import launcher.PhoneLoginLauncher
import app.ranging.Router
import app.pool.PdfFileUri
import app.pool.PdfHelper
import app.report.ReportManager
import tracking.AnalyticsTracker
import util.AppUtils
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runs one of several deferred tasks, chosen by [a], on the objects [b] and [c].
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * This constructor fixes the selector at 11 and stores the runnable as b and the queue as c,
     * matching the argument order branch 11 casts to.
     */
    constructor(dispatchQueue: DispatchQueue, runnable: Runnable) : this(
        11,
        runnable,
        dispatchQueue
    )

    /**
     * Each branch casts b and c to the types it expects, so a mismatched pair throws
     * ClassCastException. Any selector outside 0 to 23 falls to the else branch.
     */
    override fun run() {
        when (a) {
            0 -> {
                // The runnable may be null here, but the latch must not be.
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
                b as String
                FragmentStrictMode.a(b, c as Violation)
            }
            11 -> {
                b as Runnable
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
                `SubBaseProductAdapter$BaseViewHolder$startCountDownTime$1$1`.postFinish(
                    b as (ProductEntity?) -> Unit,
                    c as ProductEntity?
                )
            }
            17 -> {
                b as ScanImageActivityView
                val str2 = c as String
                ScanImageActivityView.hideLoading(b)
                b.state = b.stateDone
                val str3 = ScanResultActivity.DEFAULT_MODE
                val activity = b.activity
                // The crop path must already be set; a null value throws before the result screen
                // opens.
                val str = b.cropPath!!
                Router.openScanResult(activity, str, str2)
                // The scan screen finishes only after the result screen has been started.
                b.activity.finish()
            }
            18 -> {
                b as ScanImageActivityView
                c as Ref.ObjectRef<*>
                ScanImageActivityView.hideLoading(b)
                b.state = b.stateDone
                // With no file URI this returns early. Loading is already hidden and the state is
                // done, but refreshOnResume stays unchanged.
                val uri = (c.element as PdfFileUri?)?.uri ?: return
                AnalyticsTracker.record()
                // The toast and share run only while the activity is alive. The refresh flag below
                // is set either way.
                if (!b.activity.isFinishing && !b.activity.isDestroyed) {
                    val name = (c.element as PdfFileUri?)?.pdfFile?.name.orEmpty()
                    AppUtils.showToast(c_2.o(2131886825, name))
                    PdfHelper.sharePdf(uri, b.activity)
                }
                b.refreshOnResume = true
            }
            19 -> {
                b as CameraPreviewFragmentView
                c as PreviewView
                // These sizes are read back by branch 8 of h_2 as the target resolution for
                // preview and capture.
                b.previewWidth = c.width
                b.previewHeight = c.height
                c.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                c.scaleType = PreviewView.ScaleType.FILL_CENTER
                val listenableFuture: ListenableFuture<ProcessCameraProvider> =
                    ProcessCameraProvider.getInstance(c.context)
                // The listener runs on the main thread once the provider future completes, and
                // then builds and binds the use cases.
                listenableFuture.addListener(
                    h_2(b, listenableFuture, c, 8),
                    ContextCompat.getMainExecutor(c.context)
                )
            }
            20 -> {
                b as Context
                c as SensorChannel
                val hashMap = HashMap<String, String>()
                val batteryManager = b.getSystemService(BatteryManager::class.java) as BatteryManager
                var intProperty = 0
                try {
                    intProperty = batteryManager.getIntProperty(4)
                    // A non-positive reading falls back to the sticky battery broadcast.
                    if (intProperty <= 0) {
                        // With a null receiver this only returns the last sticky intent and
                        // registers nothing. If there is none, the assertion throws and the catch
                        // below keeps the earlier reading.
                        val registerReceiver =
                            b.applicationContext.registerReceiver(
                                null,
                                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                            )!!
                        // The level is scaled to a percentage with integer division, for example
                        // level 45 and scale 50 give 90. Missing extras give 0 / 1, which is 0.
                        intProperty = (registerReceiver.getIntExtra(
                            BatteryManager.EXTRA_LEVEL,
                            0
                        ) * 100) / registerReceiver.getIntExtra(
                            BatteryManager.EXTRA_SCALE,
                            1
                        )
                    }
                } catch (th: java.lang.Exception) {
                    // Failures are swallowed, so the logged value is whatever was last assigned,
                    // and 0 if the first read threw.
                    if (ReportManager.enabled) {
                        th.printStackTrace()
                    }
                }
                // Logged as, for example, "90%".
                hashMap.put("battery", "$intProperty%")
                c.logWithContext(b, "battery_inf", hashMap)
            }
            21 -> {
                b as CameraManager
                c as ListenableFuture<*>
                try {
                    val obj = c.get()
                    val processCameraProvider = obj as ProcessCameraProvider
                    b.cameraProvider = processCameraProvider
                    // -1 means no lens chosen yet. Front (0) is preferred over back (1).
                    if (b.lensFacing == -1) {
                        b.lensFacing = if (processCameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                            0
                        } else if (b.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                            1
                        } else {
                            // This throw is caught by the empty handler below, so binding is still
                            // attempted.
                            throw IllegalStateException("Back and front camera are unavailable")
                        }
                    }
                } catch (e: Exception) {
                }
                // Use cases are bound even when provider retrieval or lens selection failed above.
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
                val listener = b.callback as ErrorListener
                // The message is read and discarded. The listener always receives code 0.
                exception.message
                listener.onError(0)
            }
            else -> {
                b as LoginConfig
                c as Bundle
                val bundle = c
                val mode = PhoneLoginWebClientActivity.DEFAULT_MODE
                PhoneLoginLauncher.openPhoneLoginWeb(b.context, bundle)
            }
        }
    }
}
