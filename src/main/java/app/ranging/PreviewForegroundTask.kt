/*
 * Produces a brief flash over the camera preview. Type 0 covers the container with a solid
 * ColorDrawable foreground and schedules type 1 after 50 ms. Type 1, or any other value, clears
 * the foreground.
 */
package app.ranging

import android.graphics.drawable.ColorDrawable
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment

class PreviewForegroundTask(
    private val fragment: PictureTakeFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val previewView = fragment.binding.container
                previewView.foreground = ColorDrawable(-1)
                fragment.binding.container.postDelayed(PreviewForegroundTask(fragment, 1), 50L)
            }
            else -> {
                val previewView = fragment.binding.container
                previewView.foreground = null
            }
        }
    }
}
