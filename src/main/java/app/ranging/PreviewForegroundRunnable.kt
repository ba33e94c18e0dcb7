package app.ranging

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment

/**
 * Flashes the camera preview of [PictureRangingFragment].
 *
 * - 0: sets a white foreground on the preview and posts its removal after 50ms
 * - else: removes the foreground
 */
class PreviewForegroundRunnable(
    private val fragment: PictureRangingFragment,
    private val action: Int
) : Runnable {

    companion object {
        /** Delay before the white foreground is cleared. */
        private const val CLEAR_DELAY_MS = 50L
    }

    override fun run() {
        when (action) {
            0 -> {
                // The white drawable covers the preview until the follow-up runnable clears it,
                // giving a brief flash.
                fragment.viewBinding.aiPreview.setForeground(ColorDrawable(Color.WHITE))
                // The clear step is a new runnable with action 1. It is posted to the same view,
                // so it runs on that view's UI thread after 50 ms.
                fragment.viewBinding.aiPreview.postDelayed(
                    PreviewForegroundRunnable(fragment, 1), CLEAR_DELAY_MS
                )
            }
            else -> {
                // Removes the white overlay
                fragment.viewBinding.aiPreview.setForeground(null)
            }
        }
    }
}
