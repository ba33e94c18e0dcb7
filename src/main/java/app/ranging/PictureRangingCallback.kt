package app.ranging

import android.view.View
import app.report.ReportData
import app.util.SdkUtils
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment

/**
 * Callback for [PictureRangingFragment] actions.
 *
 * - mode 0: receives a [View]; finishes the activity
 * - else: receives the selected height; updates the height text and reports it
 */
class PictureRangingCallback(
    private val fragment: PictureRangingFragment,
    private val mode: Int
) : (Any) -> Unit {

    companion object {
        private const val EVENT_TYPE = "event"
        private const val EVENT_SAVE_USER_HEIGHT = "save_user_height"
        private const val VALUE_OTHER = "other"
    }

    override fun invoke(param: Any) {
        when (mode) {
            0 -> {
                val view = param as View
                // Only finish is guarded. A failed cast on the line above is not caught.
                try {
                    fragment.requireActivity().finish()
                } catch (_: Exception) {
                    // Failures while finishing are ignored
                }
            }
            else -> {
                // Any Number is accepted and fractions are cut off, e.g. 170.9 gives 170.
                val intValue = (param as Number).toInt()
                fragment.viewBinding.thresholdText.text =
                    fragment.getString(R.string.a_h, intValue.toString())
                // The reported value is always the fixed "other", never the selected height.
                SdkUtils.putValueAll(ReportData(EVENT_TYPE, EVENT_SAVE_USER_HEIGHT), VALUE_OTHER)
            }
        }
    }
}
