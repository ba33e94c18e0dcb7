package app.device2

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import state.LoginState

/** The login server's answer to a one-key login: 200 logs in, anything else is an error; the page closes. */
class ActivityLoginCallback(val activity: Activity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val msg = (result as? OneKeyLoginResultBean)?.message
        val callback = PhoneLoginHelper.mPlCallback
        if (msg?.code == 200) {
            callback?.onLoginSuccess("one_key_login")
        } else {
            callback?.onLoginError("one_key_login", (msg?.code ?: -1).toString(), msg?.messageInfo ?: "", msg?.messageInfo ?: "")
        }
        LoginState.authHelper?.quitLoginPage()
    }
}
