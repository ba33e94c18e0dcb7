package dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.pay.VipGate
import com.base.subscribe.module.web.WebClientActivity
import com.ixrozo.pay.R

/**
 * A protocol link in the purchase page's text, in color without underline. Type 2 opens the
 * auto-renewal protocol, 3 and 4 the VIP service protocol: through the pages the app's init set
 * on [VipGate], else the pay library's own.
 */
@Suppress("UNCHECKED_CAST")
class LinkColorSpan(private val color: Int, private val type: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        val context = widget.context
        val click = (if (type == 2) VipGate.payResultCallback else VipGate.vipServiceClick) as (() -> Any?)?
        if (click != null) {
            click()
        } else if (type == 2) {
            WebClientActivity.start(context, context.getString(R.string.sub_url_renewal_protocol), context.getString(R.string.pay_str_app_protocol_renewal))
        } else {
            WebClientActivity.start(context, context.getString(R.string.sub_url_vip_service_protocol), context.getString(R.string.pay_str_app_protocol_vip_service))
        }
    }
}
