/*
 * Dispatches on the integer a to one of three Runnable bodies, each casting b and c to the types
 * its branch expects, so pairing a with the wrong objects throws ClassCastException. Branches 17
 * and 18 end a scan on a ScanImageActivityView: both hide the animation and mark the state done,
 * then 17 opens the scan result screen and finishes the activity, while 18 shares a PDF. Branch 19
 * sets up a PreviewView, stores its size on the fragment view, and requests the
 * ProcessCameraProvider, handing the result to DeferredTaskRunnable mode 8 on the main thread. Any
 * other value of a does nothing.
 */
package androidx.camera.core.impl.utils

import androidx.camera.core.processing.DeferredTaskRunnable
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.bumptech.glide.c_2
import com.google.common.util.concurrent.ListenableFuture
import app.ranging.Router
import app.pool.PdfFileUri
import app.pool.PdfHelper
import analytics.AnalyticsTracker
import util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred tasks, chosen by [a], on the objects [b] and [c].
 */
class TaskRunnable(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            17 -> {
                b as ScanImageActivityView
                val str2 = c as String
                b.hideScanAnimation()
                b.state = b.stateDone
                val str3 = ScanResultActivity.DEFAULT_MODE
                val activity = b.activity
                // cropPath must be set before this runs; a null value throws here, before the
                // result screen is opened or the activity finished.
                val str = b.cropPath!!
                Router.openScanResult(activity, str, str2)
                b.activity.finish()
            }
            18 -> {
                b as ScanImageActivityView
                c as Ref.ObjectRef<*>
                b.hideScanAnimation()
                b.state = b.stateDone
                // An empty ref, or a PdfFileUri whose uri is null, returns at once and skips the
                // tracking, the toast, the share and the refreshOnResume flag.
                val uri = (c.element as PdfFileUri?)?.uri ?: return
                AnalyticsTracker.track()
                // Only the toast and share are skipped for a finishing or destroyed activity;
                // refreshOnResume is still set below.
                if (!b.activity.isFinishing && !b.activity.isDestroyed) {
                    val name = (c.element as PdfFileUri?)?.pdfFile?.name.orEmpty()
                    AppUtils.showToast(c_2.getString(2131886825, name))
                    PdfHelper.sharePdf(uri, b.activity)
                }
                b.refreshOnResume = true
            }
            19 -> {
                b as CameraPreviewFragmentView
                c as PreviewView
                // These sizes are read back by branch 8 of DeferredTaskRunnable as the target resolution for
                // preview and capture.
                b.previewWidth = c.width
                b.previewHeight = c.height
                c.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                c.scaleType = PreviewView.ScaleType.FILL_CENTER
                val listenableFuture: ListenableFuture<ProcessCameraProvider> =
                    ProcessCameraProvider.getInstance(c.context)
                // getInstance completes asynchronously, and the main executor makes the listener
                // run on the main thread, where CameraX expects use cases to be bound.
                listenableFuture.addListener(
                    DeferredTaskRunnable(b, listenableFuture, c, 8),
                    ContextCompat.getMainExecutor(c.context)
                )
            }
        }
    }
}
