/*
 * Sends a one-key login request through LoginApi. The app key and secret come from
 * PhoneLoginHelper.params, along with the platform string "android", the fixed number 7 and the
 * given bean.
 */
package app.device2

import app.api.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean

object OneKeyLoginInvoker {
    suspend fun oneKeyLogin(api: LoginApi, bean: OneKeyLoginRequestBean): OneKeyLoginResultBean {
        val params = PhoneLoginHelper.params
        return api.oneKeyLogin(params.appKey, params.appSecret, "android", 7, bean)
    }
}
