package androidx.camera.core.impl

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.camera.ui.ShowResultLambda
import app.pay.VipGate
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView

/**
 * Result of the album pick on the camera screen ([a] 12, [b] the camera view): a picked image
 * goes through the free-use check to the scan screen; Uri.EMPTY (cancelled) does nothing.
 */
class StatusBarRunnable(@JvmField val a: Int, @JvmField val b: Any?) : ActivityResultCallback<Uri> {
    override fun onActivityResult(result: Uri) {
        if (result == Uri.EMPTY) return
        val activity = (b as CameraPreviewFragmentView).hostFragment().activity ?: return
        VipGate.checkFreeUse(activity, "", ShowResultLambda(activity, result.toString(), 1))
    }
}
