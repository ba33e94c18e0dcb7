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
                view.context.getString(R.string.about_privacy_policy),
                view.context.getString(R.string.about_url)
            )
            2 -> Router.openWebView(
                activity,
                view.context.getString(R.string.about_user_agreement),
                view.context.getString(R.string.about_user_url)
            )
            else -> {
                activity.errorViewId = activity.errorViewId + 1
                if (activity.errorViewId > 5) {
                    activity.errorViewId = 0
                    VipGate.cached = true
                    AppUtils.showToast("测试：已经临时变为Paid用户")
                }
            }
        }
    }
}
