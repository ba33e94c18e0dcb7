package com.ixrozo.pay.login

import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import R.LoginCallback as PhoneLoginCallback
import com.ixrozo.pay.ui.PayActionCallback
import com.ixrozo.pay.ui.SubscriptionActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

/**
 * Sign-in before paying on the single pay page: a phone login goes on with the payment; the
 * store account (Huawei, Honor) signs in through the pay SDK; a failure is shown.
 */
class LoginCallback(private val activity: SubscriptionActivity, private val then: PayActionCallback) : PhoneLoginCallback() {
    override fun onLoginStart(type: String) {
        PhoneLoginHelper.closeLoginPage()
        PaySdk.login(activity, activity.payChannel.code, object : LoginListener {
            override fun onStart() {}
            override fun onSuccess(user: User?) = onLoginSuccess(type)
            override fun onError(code: Int, messageInfo: String, message: String) = onLoginFailed(type, code.toString(), message, messageInfo)
        })
    }

    override fun onLoginSuccess(type: String) {
        activity.loadUserInfo()
        then()
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        Toast.makeText(activity, com.ixrozo.pay.R.string.l_f, Toast.LENGTH_SHORT).show()
    }
}
