/*
 * Makes a span of about-screen text clickable and draws it in dark blue. By mode, it routes to the
 * terms page, the privacy page, or a web view titled with beian_number.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ranging.Router
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.AboutActivity

class AboutLinkSpan(
    private val activity: AboutActivity,
    private val mode: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (mode) {
            0 -> Router.openTermsPage(activity)
            1 -> Router.openPrivacyPage(activity)
            else -> Router.openWebView(
                activity,
                "https://beian.miit.gov.cn",
                widget.context.getString(R.string.beian_number)
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so ClickableSpan's default link styling is not applied, and the
        // color comes only from the dark_blue resource.
        ds.color = activity.resources.getColor(R.color.dark_blue)
        ds.clearShadowLayer()
    }
}
