/*
 * Opens the VIP service protocol in WebClientActivity from the renewal notice dialog, titled with
 * the string_protocol_vip_service text read from the dialog's context.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

/**
 * 续费提示弹窗中会员服务协议的点击监听：协议地址不为空白时打开网页。
 */
class RenewalProtocolClickListener2(
    @JvmField val dialog: SubRenewalNoticeDialog,
) : BaseClickListener() {
    override fun onClick(view: View) {
        val vipServiceProtocol = dialog.vipServiceProtocol
        val context = dialog.context
        val string = context.getString(R.string.string_protocol_vip_service)
        // An empty or whitespace-only address makes the click do nothing, though the title string
        // is still loaded.
        if (!vipServiceProtocol.isBlank()) {
            WebClientActivity.Companion.startActivity(dialog.context, vipServiceProtocol, string)
        }
    }
}
