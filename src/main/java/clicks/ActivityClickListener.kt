package clicks

import android.view.View
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivityView

/**
 * Buttons of the finish screen by [mode]: 0 back and 2 "finish" close it, 1 "to look" closes it
 * too, the saved scan being in the documents tab the screens below return to.
 */
class ActivityClickListener(private val view: OcrFinishActivityView, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.getHostActivity().finish()
    }
}
