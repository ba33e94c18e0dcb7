/*
 * Requests an SMS verification code for a phone number from the login API, as a suspend extension
 * on PlVerifyInputFrag, with loading shown while it runs. The user gets a toast for every outcome.
 * Failures are also passed to onFailure on the shared PhoneLoginHelper callback. A 200 code starts
 * the fragment's countdown.
 */
package app.device2

import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import R.LoginCallback
import app.api.LoginApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * 发送请求，获取验证码，配合服务端发送短信给到手机
 */
suspend fun PlVerifyInputFrag.verifyCodeRequest(phoneNumber: String)  {
    showLoading()
    val requestBean = OneKeyLoginRequestBean()
    requestBean.phoneNumber = phoneNumber
    logger.log("PhoneLoginHelper", "get-verify:" + requestBean.phoneNumber)
    var retBean: OneKeyLoginResultBean? = null
    try {
        //请求结果
        retBean =
            PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)
                ?.requestVerify(
                    PhoneLoginHelper.params.appId,
                    PhoneLoginHelper.params.appKey,
                    "android",
                    8,
                    requestBean
                )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops. Any other exception leaves retBean
        // null.
        throw e
    } catch (e: Exception) {
        // 请求异常时按无结果处理
    }
    // With no result, the logged code is -100.
    logger.log(
        "PhoneLoginHelper",
        "getVerifyResultCode:" + (retBean?.message?.code ?: -100)
    )
    val msg = retBean?.message
    // A null Retrofit, a thrown request or a missing message all end here as a network failure
    // with codes "-1" and reason "net_err".
    if (retBean == null || msg == null) {
        Toast.makeText(requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
        PhoneLoginHelper.mPlCallback?.let {
            (it as LoginCallback).onFailure(
                "-1",
                "-1",
                "net_err"
            )
        }
    } else {
        // Any non-200 code is reported with its code and messageInfo before the toast below. For
        // example, 401 with "H4002" reports ("401", "H4002", "") and then shows the
        // interval-too-short toast.
        if (msg.code != 200) {
            PhoneLoginHelper.mPlCallback?.let {
                (it as LoginCallback).onFailure(
                    msg.code.toString(),
                    msg.messageInfo ?: "",
                    ""
                )
            }
        }
        when (msg.code) {
            200 -> {
                Toast.makeText(requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
                PhoneLoginHelper.mPlCallback
                startVerifyCountDown()
            }
            401 -> {
                if (retBean!!.message?.messageInfo == "H4002") {
                    Toast.makeText(requireContext(), R.string.str_pl_verify_time_space_short_text, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                Toast.makeText(requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Reached on every path except cancellation.
    hideLoading()
}
