/*
 * Opens a web page from the login dialog's links, using the dialog's context and URLs.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.ResourceIds
import com.base.subscribe.module.login.LoginAlterDialog
import com.base.subscribe.module.web.WebClientActivity

class AgreementLinkListener(private val dialog: LoginAlterDialog, private val kind: Int) : BaseClickListener() {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 shows the privacy policy; every other value shows the user protocol.
            0 -> WebClientActivity.start(dialog.context, dialog.privacyUrl, dialog.context.getString(ResourceIds.string.str_privacy_policy))
            else -> WebClientActivity.start(dialog.context, dialog.userProtocolUrl, dialog.context.getString(ResourceIds.string.str_user_protocol))
        }
    }
}
