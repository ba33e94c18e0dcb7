/*
 * Click handler that starts WebClientActivity from the notice dialog's context. It passes the
 * dialog's url and the string_protocol_vip_service text. The index is only passed on to
 * BaseClickListener.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class ProtocolClickListener(
    private val memberNoticeDialog: MemberNoticeDialog,
    index :Int
) : BaseClickListener(index) {
    override fun onClick(view: View) {
        WebClientActivity.start(
            memberNoticeDialog.context,
            memberNoticeDialog.url,
            memberNoticeDialog.getString(R.string.string_protocol_vip_service)
        )
    }
}
