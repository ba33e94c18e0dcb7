package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment

/**
 * Task for [PictureRangingFragment], selected by [action]:
 * - 0: posts the preview flash after 100ms and returns the post result
 * - 2: finishes the activity
 * - else: initializes the camera provider
 */
class PictureRangingTask(
    private val fragment: PictureRangingFragment,
    private val action: Int
) : () -> Any {

    override fun invoke(): Any = when (action) {
        // action 0: show preview foreground overlay (delayed)
        0 -> fragment.viewBinding.aiPreview.postDelayed(PreviewForegroundRunnable(fragment, 0), 100L)

        // action 1: initialize camera provider
        // action 2: finish the activity
        else -> run(action)
    }

    private fun run(action: Int) {
        when (action) {
            1 -> fragment.cameraManager?.initCameraProvider()
            // The safe call means nothing happens when the fragment has no activity.
            2 -> fragment.activity?.finish()
            else -> fragment.cameraManager?.initCameraProvider()
        }
    }
}
