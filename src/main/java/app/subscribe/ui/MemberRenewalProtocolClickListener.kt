/*
 * When clicked, opens the member notice dialog's protocol URL in WebClientActivity under the
 * renewal-protocol title. The color is passed to BaseClickListener.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class MemberRenewalProtocolClickListener constructor(
    val dialog: MemberNoticeDialog,
    color: Int
) : BaseClickListener(color) {

    override fun onClick(widget: View) {
        val url = dialog.protocolUrl
        val title = dialog.getString(R.string.string_protocol_renewal)
        WebClientActivity.open(dialog.context, url, title)
    }
}
