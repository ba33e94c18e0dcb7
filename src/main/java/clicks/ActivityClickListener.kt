package clicks

import android.content.Intent
import android.view.View
import com.ixrozo.scanner.identify.main.HomeActivity
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivityView

/**
 * Buttons of the finish screen by [mode]: 0 back and 2 "finish" close it; 1 "to look" closes it
 * and brings home back on its documents tab, where the saved scan is listed.
 */
class ActivityClickListener(private val view: OcrFinishActivityView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = view.getHostActivity()
        if (mode == 1) {
            activity.startActivity(Intent(activity, HomeActivity::class.java).putExtra("tab", 1)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        activity.finish()
    }
}
