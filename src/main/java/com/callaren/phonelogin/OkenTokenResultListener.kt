package com.callaren.phonelogin

import app.device2.LoginLogUtil
import com.mobile.auth.gatewayauth.TokenResultListener

/** Answers the start-up environment check of the number-verification SDK; the result is logged. */
class OkenTokenResultListener : TokenResultListener {
    override fun onTokenSuccess(s: String) {
        LoginLogUtil.log(PhoneLoginHelper.TAG, "checkEnvAvailable: $s")
    }

    override fun onTokenFailed(s: String) {
        LoginLogUtil.log(PhoneLoginHelper.TAG, "checkEnvAvailable failed: $s")
    }
}
