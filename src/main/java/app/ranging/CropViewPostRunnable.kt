/*
 * Sizes a UCropView once it is laid out. At step 0 it posts a new copy of itself as step 1 on the
 * view's queue. At step 1 it pads the overlay down by half the toolbar height and sets the crop
 * aspect ratio to screen width over the view height minus the toolbar.
 */
package app.ranging

import android.util.DisplayMetrics
import android.view.WindowManager
import com.ixrozo.scanner.identify.main.ClassifyActivity
import com.yalantis.ucrop.view.UCropView
import kotlin.jvm.internal.Ref

class CropViewPostRunnable(
    val cropView: UCropView,
    val activityRef: Ref.ObjectRef<*>,
    val step: Int,
) : Runnable {
    override fun run() {
        if (step == 0) {
            // Step 0 only queues the sizing step on the view
            cropView.post(CropViewPostRunnable(cropView, activityRef, 1))
        } else {
            // activityRef must hold a ClassifyActivity, otherwise this cast throws.
            val mainActivity = activityRef.element as ClassifyActivity
            cropView.overlayView.setPadding(
                0, mainActivity.toolbar.getHeight() / 2, 0, 0
            )
            val metrics = DisplayMetrics()
            (cropView.context.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(metrics)
            // Example: a 1080 wide screen, a 2000 high view and a 200 high toolbar give 1080 /
            // 1800 = 0.6.
            cropView.cropImageView.targetAspectRatio = metrics.widthPixels
                .toFloat() / (cropView.height - mainActivity.toolbar.height)
        }
    }
}
