/*
 * Opens the privacy policy or the user agreement in PhoneLoginWebClientActivity when a link in a
 * PlDialogBase is clicked, passing the URL and a title in a Bundle. urlIndex 0 picks privacyUrl,
 * and any other value picks agreementUrl.
 */
package app.device2

import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import kotlin.jvm.internal.Ref
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

/**
 * 协议点击监听：弹窗内跳转到协议链接
 */
class ProtocolClickListener(
    type: Int,
    val dialog: PlDialogBase,
    val textRef: Ref.ObjectRef<String>,
    val urlIndex: Int,
) : ClickListenerBase(type) {
    override fun onClick(view: View) {
        when (urlIndex) {
            0 -> {
                // The title is read from the shared holder at click time, so the latest value
                // assigned to it is shown.
                val title: String = textRef.element
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    PhoneLoginHelper.mProtocolParams.privacyUrl
                )
                bundle.putString("title", title)
                PhoneLoginWebClientActivity.openPhoneLoginWeb(
                    dialog.context,
                    bundle
                )
            }
            else -> {
                val title: String = textRef.element
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    PhoneLoginHelper.mProtocolParams.agreementUrl
                )
                bundle.putString("title", title)

                PhoneLoginWebClientActivity.openPhoneLoginWeb(
                    dialog.context,
                    bundle
                )
            }
        }
    }
}
