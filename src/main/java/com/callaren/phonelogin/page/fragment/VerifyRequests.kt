package com.callaren.phonelogin.page.fragment

import android.widget.Toast
import app.api.LoginApi
import app.device2.CountdownEmitter.emitCountdown
import app.device2.verifyCodeRequest
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Counts down from this many seconds to 0, one value a second. */
fun Double.doCountDown(): Flow<Int> = flow { emitCountdown(toInt()) }

/** Asks the login server to send a code to this number. */
suspend fun String.getVerifyCode(page: PlVerifyInputFrag) = page.verifyCodeRequest(this)

/** Logs in with this number and the code: success closes the login page, a refused code shows why. */
suspend fun String.sendVerifyCode(code: String, page: PlVerifyInputFrag) {
    val body = OneKeyLoginRequestBean().apply {
        phoneNumber = this@sendVerifyCode
        verifyCode = code
    }
    val params = PhoneLoginHelper.params
    val msg = try {
        PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)?.verifyLogin(params.appId, params.appKey, "android", 9, body)?.message
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    page.logger.log("PhoneLoginHelper", "verifyLogin:" + (msg?.code ?: -100))
    val callback = PhoneLoginHelper.mPlCallback
    when {
        msg == null -> {
            Toast.makeText(page.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            callback?.onLoginError("sms_login", "-1", "net_err", "")
        }
        msg.code == 200 -> {
            callback?.onLoginSuccess("sms_login")
            page.requireActivity().finish()
        }
        else -> {
            Toast.makeText(page.requireContext(), R.string.str_pl_code_wrong, Toast.LENGTH_SHORT).show()
            callback?.onLoginError("sms_login", msg.code.toString(), msg.messageInfo ?: "", msg.messageInfo ?: "")
        }
    }
}
