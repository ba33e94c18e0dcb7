/*
 * Fills the member notice dialog's text view with a footer built from the given price and the
 * product's renewal period, and makes two 《》-wrapped protocol titles tappable. The titles go into
 * the format string and are then found again in the result to place click spans. The renewal title
 * gets MemberRenewalProtocolClickListener and the VIP service title gets ProtocolClickListener.
 */
package app.subscribe.ui

import android.text.SpannableString
import android.text.method.LinkMovementMethod

import androidx.core.content.ContextCompat

import com.base.subscribe.R as ResourceIds
import com.base.subscribe.module.product.dialog.MemberNoticeDialog

class MemberNoticeTextBuilder(
    private val dialog: MemberNoticeDialog
) : (String) -> Unit {
    override fun invoke(price: String) {
        var protocolVipText = "《${this.dialog.getString(ResourceIds.string.string_protocol_vip_service)}》"
        var protocolSubAutoPayText = "《${this.dialog.getString(ResourceIds.string.string_protocol_renewal)}》"
        val priceText = price
        val fullText = this.dialog.context.getString(
            ResourceIds.string.str_member_notice_bottom,
            priceText,
            this.dialog.product.renewalPeriod,
            protocolVipText,
            protocolSubAutoPayText
        )
        var spannableString = SpannableString(fullText)
        // Both titles must occur in the formatted text, because a missing one gives index -1 and
        // setSpan rejects a negative start.
        var codeCount = spannableString.indexOf(protocolSubAutoPayText, 0)
        var protocolText = spannableString.indexOf(protocolVipText, 0)
        var protocolClickListener = MemberRenewalProtocolClickListener(this.dialog, this.dialog.clickCode)
        var protocolClickListener2 = ProtocolClickListener(this.dialog, this.dialog.clickCode)
        // Each span covers its title including the brackets, so a title starting at 12 with length
        // 6 spans 12 up to 18.
        spannableString.setSpan(protocolClickListener, codeCount, protocolSubAutoPayText.length + codeCount, 33)
        spannableString.setSpan(protocolClickListener2, protocolText, protocolVipText.length + protocolText, 33)
        var tvNoticeTransparent = ResourceIds.color.transparent
        // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the tap
        // background.
        this.dialog.viewBinding.textView.highlightColor = ContextCompat.getColor(this.dialog.context, tvNoticeTransparent)
        this.dialog.viewBinding.textView.text = spannableString
        this.dialog.viewBinding.textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
