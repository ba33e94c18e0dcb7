/*
 * Bundles small fragment actions behind one Function0, selected by type. Type 0 schedules the
 * preview flash, 1 reports that the image screen was shown, and 3 finishes the activity. Type 2,
 * or any other value, initialises the camera provider.
 */
package app.ranging

import app.report.ReportManager
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment

class PictureTakeAction(
    private val fragment: PictureTakeFragment,
    private val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            // Returns the Boolean from postDelayed, while the other types return Unit. The flash
            // starts 100 ms after this call.
            0 -> fragment.binding.container.postDelayed(
                PreviewForegroundTask(fragment, 0), 100L
            )
            else -> performAction()
        }
    }

    private fun performAction() {
        when (type) {
            1 -> {
                val source = PictureTakeFragment.sourceName(fragment.sourceType)
                ReportManager.reportParam("show", "sw_image", source)
            }
            2 -> {
                fragment.cameraManager?.initCameraProvider()
            }
            3 -> {
                fragment.activity?.finish()
            }
            else -> {
                fragment.cameraManager?.initCameraProvider()
            }
        }
    }
}
