package dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.pay.VipGate

/**
 * A protocol link in the purchase page's text, in color without underline. Type 2 opens the
 * auto-renewal protocol, 3 and 4 the VIP service protocol: the pages the app's init set on [VipGate].
 */
@Suppress("UNCHECKED_CAST")
class LinkColorSpan(private val color: Int, private val type: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        ((if (type == 2) VipGate.payResultCallback else VipGate.vipServiceClick) as (() -> Any?)?)?.invoke()
    }
}
