/*
 * Handles clicks on the about screen according to a fixed mode. Mode 0 closes the activity, modes
 * 1 and 2 open the privacy or user agreement web page, and any other mode counts taps.
 */
package app.ui

import android.view.View
import app.pay.VipGate
import app.ranging.Router
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.AboutActivity
import util.AppUtils

class AboutClickAction(
    private val activity: AboutActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> Router.openWebView(
                activity,
                view.context.getString(R.string.about_url),
                view.context.getString(R.string.about_privacy_policy)
            )
            2 -> Router.openWebView(
                activity,
                view.context.getString(R.string.about_user_url),
                view.context.getString(R.string.about_user_agreement)
            )
            else -> {
                // Taps accumulate in the activity's firstCount. Once the count goes above 5 (the
                // sixth tap from 0), it resets to 0, sets VipGate.cached to true and shows a
                // toast.
                activity.firstCount = activity.firstCount + 1
                if (activity.firstCount > 5) {
                    activity.firstCount = 0
                    VipGate.cached = true
                    AppUtils.showToast("测试：已经临时变为Paid用户")
                }
            }
        }
    }
}
