/*
 * Advances a per-fragment capture step each time it runs. Each step records the absolute value of
 * index 1 of the latest sensor event's values, or 0 when there is no event. Outside landing mode,
 * three steps record lastX, lastY and lastZ; in landing mode, two steps suffice because the first
 * fills both X and Y. Steps update the mode icon and hint text and send a report event. The final
 * step launches navigation to the result screen and resets mode to 0.
 */
package app.ranging

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.report.ReportData
import app.report.ReportManager
import app.util.SdkUtils
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class RangingTickHandler(private val fragment: PictureRangingFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isLandingPage) {
            // Pre-increment means mode 0 becomes 1 on the first tick, so each branch handles the
            // step being taken now.
            when (++fragment.mode) {
                1 -> {
                    // Example: a values[1] of -4.2 stores 4.2.
                    fragment.lastX = abs(fragment.lastSensorEvent?.values?.get(1) ?: 0f)
                    (fragment.viewBinding.modeIcon as ImageView).setImageResource(2131165247)
                    (fragment.viewBinding.hintText as TextView).text =
                        PictureRangingFragment.highlightAnnotations(fragment.requireContext(), 2131886135, 2131034313)
                    SdkUtils.putValueAll(ReportData("event", "take_pic_land"), "other")
                }
                2 -> {
                    fragment.lastY = abs(fragment.lastSensorEvent?.values?.get(1) ?: 0f)
                    (fragment.viewBinding.modeIcon as ImageView).setImageResource(2131165246)
                    (fragment.viewBinding.hintText as TextView).text =
                        PictureRangingFragment.highlightAnnotations(fragment.requireContext(), 2131886136, 2131034214)
                    ReportManager.reportParam("other", "take_pic_bottom", "no_land")
                }
                else -> {
                    // Reached for any mode above 2, which is normally 3 on the third tick.
                    fragment.lastZ = abs(fragment.lastSensorEvent?.values?.get(1) ?: 0f)
                    ReportManager.reportParam("other", "take_pic_top", "no_land")
                }
            }

            // Only the third step navigates. Resetting mode to 0 makes the next tick start a fresh
            // sequence at step 1.
            if (fragment.mode > 2) {
                // Runs on the main dispatcher in the fragment's lifecycle scope, so the job is
                // cancelled if the fragment's lifecycle is destroyed first.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = NavigateToRangingResult(fragment))
                fragment.mode = 0
            }
        } else {
            // The same pre-increment counter is used here, but the landing sequence ends after two
            // ticks.
            val count = ++fragment.mode
            when {
                count == 1 -> {
                    ReportManager.reportParam("other", "take_pic_bottom", "land")
                    (fragment.viewBinding.modeIcon as ImageView).setImageResource(2131165246)
                    (fragment.viewBinding.hintText as TextView).text =
                        PictureRangingFragment.highlightAnnotations(fragment.requireContext(), 2131886136, 2131034214)
                    // In landing mode the first shot serves as both the X and the Y reading
                    fragment.lastX = abs(fragment.lastSensorEvent?.values?.get(1) ?: 0f)
                    fragment.lastY = fragment.lastX
                }
                // Any count above 1, normally 2, records Z and ends the landing sequence.
                count > 1 -> {
                    ReportManager.reportParam("other", "take_pic_top", "land")
                    fragment.lastZ = abs(fragment.lastSensorEvent?.values?.get(1) ?: 0f)

                    fragment.lifecycleScope.launch(Dispatchers.Main, block = NavigateToRangingResult(fragment))
                    fragment.mode = 0
                }
            }
        }
    }
}
