/*
 * Opens the dialog's renewal protocol address in WebClientActivity when the view is clicked,
 * titled with the renewal protocol string.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class RenewalProtocolClickListener(
    val dialog: SubRenewalNoticeDialog
) : BaseClickListener() {

    override fun onClick(v: View) {
        dialog.run {
            vipRenewalProtocol.let { p ->
                context.getString(R.string.string_protocol_renewal).let { name ->
                    if (p.isNotBlank()) {
                        WebClientActivity.openWeb(
                            context,
                            p, name
                        )
                    }
                }
            }
        }
    }
}
