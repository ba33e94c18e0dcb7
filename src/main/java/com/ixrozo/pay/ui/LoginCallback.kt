package com.ixrozo.pay.ui

import android.app.Activity
import android.widget.Toast
import com.callaren.phonelogin.login.HwLoginFrag
import com.tools.pay.entity.User

/** The Huawei sign-in's result for LoginActivity: success closes the page, a failure is shown. */
class LoginCallback(private val activity: LoginActivity) : HwLoginFrag.Callback {
    override fun onLoginSuccess(user: User?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onLoginFail(code: Int, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
