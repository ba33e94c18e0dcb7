package app.setting.support

import android.content.Context
import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView

/**
 * The settings header's login: on success the user is fetched again (the header follows); a failure
 * shows its message; a third-party choice closes the phone login page.
 */
class PhoneLoginCallback(private val context: Context, private val view: IxrozoSettingFragmentView) : R.LoginCallback() {
    override fun onLoginStart(type: String) = PhoneLoginHelper.closeLoginPage()

    override fun onLoginSuccess(type: String) {
        view.loginRequested = false
        view.showLoadingDialog()
        view.refreshSubscription()
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        view.loginRequested = false
        Toast.makeText(context, msg.ifEmpty { "${code}_$reason" }, Toast.LENGTH_SHORT).show()
    }
}
