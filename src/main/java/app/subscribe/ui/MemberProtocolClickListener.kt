/*
 * On a click, opens WebClientActivity with the dialog's protocolUrl and the
 * string_protocol_vip_service text as the title. The clicked widget is unused, and code goes to
 * BaseClickListener.
 */
package app.subscribe.ui

import android.view.View

import com.base.subscribe.R as ResourceIds
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class MemberProtocolClickListener(
    private val dialog: MemberNoticeDialog,
    code: Int
) : BaseClickListener(code) {

    override fun onClick(widget: View) {
        val productProtocolUrl = dialog.protocolUrl
        val productProtocolTitle = dialog.getString(ResourceIds.string.string_protocol_vip_service)
        WebClientActivity.start(dialog.context, productProtocolUrl, productProtocolTitle)
    }
}
