package state

import android.annotation.SuppressLint
import app.device2.LoginConfig
import app.dialog.LoadingDialog
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import config.OneKeyUiStyle

/**
 * The one-key login state shared by the helper, the token listeners and the pages: the SDK
 * helper, the page being built and the loading dialog (created when the page opens, dismissed
 * when the token answers).
 */
@SuppressLint("StaticFieldLeak")
object LoginState {
    var authHelper: PhoneNumberAuthHelper? = null
    var tokenListener: TokenResultListener? = null
    var loginConfig: LoginConfig? = null
    var uiStyle: OneKeyUiStyle? = null
    var loadingDialog: LoadingDialog? = null
    var tokenRequested = false
    var authPageShown = false
    var token: String? = null
}
