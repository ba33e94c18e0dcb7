/*
 * Handles two-argument results for the picture fragment, and the type picks the action. Type 0
 * opens the crop screen for a captured file, while types 1 and 2 refresh the flash button state.
 * It always returns Unit.
 */
package app.ranging

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment
import kotlinx.coroutines.launch
import java.io.File

class PictureTakeCallback(
    private val fragment: PictureTakeFragment,
    private val type: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val file = p1 as File?
                val uri = p2 as Uri?
                fragment.lifecycleScope.launch {
                    fragment.navigateToCrop(uri ?: Uri.EMPTY, file?.absolutePath ?: "", "photo")
                }
            }
            1 -> {
                val isFrontLens = p1 as Boolean
                val hasFlashUnit = p2 as Boolean
                // The lens flag is unused here. The torch state comes from the camera manager, or
                // false if there is none.
                fragment.setFlashState(fragment.cameraManager?.observing ?: false, hasFlashUnit)
            }
            else -> { // type 2
                val observing = p1 as Boolean
                val hasFlashUnit = p2 as Boolean
                fragment.setFlashState(observing, hasFlashUnit)
            }
        }
        return Unit
    }
}
