/*
 * Turns a span of text on StartupActivity into a clickable link. Type 0 opens the terms page, and
 * any other value opens the privacy page. Both types are drawn the same way: underlined, bold,
 * with the same color resource and any shadow removed.
 */
package app.init

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ranging.Router
import com.ixrozo.scanner.StartupActivity

class LinkSpan(
    private val host: StartupActivity,
    private val type: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (type) {
            0 -> Router.openTermsPage(host)
            else -> Router.openPrivacyPage(host)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> applyLinkStyle(ds, host.resources.getColor(2131034170))
            else -> applyLinkStyle(ds, host.resources.getColor(2131034170))
        }

    }

    private fun applyLinkStyle(
        textPaint: TextPaint,
        color: Int
    ) {
        textPaint.color = color
        textPaint.clearShadowLayer()
        textPaint.isUnderlineText = true
        textPaint.isFakeBoldText = true
    }
}
