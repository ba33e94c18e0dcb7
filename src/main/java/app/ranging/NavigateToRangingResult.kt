/*
 * Navigates from the ranging fragment to the result destination, passing the fragment's lastX,
 * lastY, lastZ and isLandingPage values as direction arguments. Any exception thrown while
 * navigating is caught and reported to the crash reporter instead of reaching the coroutine.
 */
package app.ranging

import androidx.navigation.fragment.findNavController
import app.error.WrappedException
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope

class NavigateToRangingResult(private val fragment: PictureRangingFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        try {
            fragment.findNavController().navigate(
                RangeToResultDirections(
                    fragment.lastX,
                    fragment.lastY,
                    fragment.lastZ,
                    fragment.isLandingPage
                )
            )
        } catch (e: Exception) {
            // The tag nav_to_ranging_result identifies this navigation failure among reported
            // exceptions.
            CrashReport.postCatchedException(
                WrappedException(
                    "nav_to_ranging_result",
                    e
                )
            )
        }
    }
}
