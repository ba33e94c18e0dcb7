package app.callback

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import state.LoginState

/** Mode 13: a one-key login request that failed on the way is reported as a network error; the page closes. */
class ActivityCallback(val mode: Int, val activity: Activity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        PhoneLoginHelper.mPlCallback?.onLoginError("one_key_login", "-1", "net_err", e.message ?: "")
        LoginState.authHelper?.quitLoginPage()
    }
}
