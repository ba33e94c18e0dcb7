/*
 * Receives token results from the gateway auth SDK and turns them into login steps, sharing state
 * through LoginState: loading dialog, auth helper, page-shown flag and token. Success code 600001
 * marks the auth page shown, and 600000 stores the token and starts an asynchronous LoginApi
 * request whose outcome goes to activity callbacks. A failure result other than 700000, or an
 * exception inside either handler's try block, opens the note login activity. Every failure result
 * then resets the flag and clears the auth page and listener.
 */
package app.login

import app.device2.ActivityLoginCallback
import app.device2.LoginLogUtil
import app.device2.NoteLoginLauncher
import app.device2.OneKeyLoginInvoker
import app.device2.LoginCoroutineBlock
import app.task.LoginRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.coroutine.CoroutineLauncher
import app.callback.ActivityCallback
import app.subscribe.ui.RequestErrorHandler
import app.api.LoginApi
import state.LoginState

import android.app.Activity
import android.content.Intent

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class OneKeyLoginListener(val activity: Activity) : IntentLauncher, TokenResultListener {
    override fun launchIntent(intent: Intent) {
        // Results come back to the activity's onActivityResult under request code 1025, so that
        // handler must check for this same value.
        activity.startActivityForResult(intent, 1025)
    }

    override fun onTokenFailed(s: String) {
        LoginLogUtil.lazyInstance
        LoginLogUtil.error("PhoneLoginHelper", "onTokenFailed：$s")
        val phoneLoginHelper = PhoneLoginHelper
        phoneLoginHelper.mLoadDialogCallback
        // The loading dialog is dismissed and its reference cleared before parsing, so it closes
        // on every failure result, even when parsing below throws.
        LoginState.loadingDialog?.dismiss()
        LoginState.loadingDialog = null
        LoginState.authHelper?.hideLoginLoading()
        try {
            val tokenRet = TokenRet.fromJson(s)
            // A null result or a missing code also differs from 700000, so it takes this path and
            // is reported with code -2.
            if ("700000" != tokenRet?.code) {
                if (LoginState.authPageShown) {
                    val phoneLoginCallback = phoneLoginHelper.mPlCallback
                    if (phoneLoginCallback != null) {
                        // The same code, or -2 when absent, fills both code arguments; the
                        // callback hears of the error only while the auth page is marked shown.
                        val code = tokenRet?.code ?: "-2"
                        val code2 = tokenRet?.code ?: "-2"
                        val message = tokenRet?.msg ?: ""
                        phoneLoginCallback.onLoginError("one_key_login", code, code2, message)
                    }
                } else {
                    val phoneLoginCallback2 = phoneLoginHelper.mPlCallback
                    if (phoneLoginCallback2 != null) {
                        val code = tokenRet?.code ?: "-2"
                        val message = tokenRet?.msg ?: ""
                    }
                }
                NoteLoginLauncher.launch(
                    PlNoteLoginActivity.Companion, activity, 4
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoginLogUtil.lazyInstance
            LoginLogUtil.error("PhoneLoginHelper", "onTokenFailed catch Exception：${e.message}")
            //走短信登录
            NoteLoginLauncher.launch(
                PlNoteLoginActivity.Companion, activity, 4
            )
        }
        // These resets run after both the normal and the exception path, including for code
        // 700000, so the next attempt starts with the page flag false.
        LoginState.authPageShown = false
        LoginState.authHelper?.quitLoginPage()
        LoginState.authHelper?.setAuthListener(null)
    }

    override fun onTokenSuccess(s: String) {
        val config = LoginState.loginConfig
        val phoneLoginHelper = PhoneLoginHelper
        phoneLoginHelper.mLoadDialogCallback
        LoginState.loadingDialog?.dismiss()
        LoginState.loadingDialog = null
        try {
            val tokenRet = TokenRet.fromJson(s)
            //唤起授权页成功
            if ("600001" == tokenRet.code) {
                PhoneLoginHelper.mPlCallback?.onAuthPageStarted()
                LoginLogUtil.lazyInstance
                LoginLogUtil.info("唤起授权页成功：${s}")
                LoginState.authPageShown = true
            }
            //获取token成功
            if ("600000" == tokenRet.code) {
                LoginLogUtil.lazyInstance
                LoginLogUtil.info("获取token成功")
                LoginState.token = tokenRet.token
                val body = OneKeyLoginRequestBean().apply {
                    accessToken = LoginState.token
                }
                // Without a Retrofit instance no request is made, yet the token is still stored
                // and the auth listener still set to null below.
                val loginApi = phoneLoginHelper.mRetrofit?.create(LoginApi::class.java)
                loginApi?.let {
                    val scope = CoroutineScope(Dispatchers.IO)
                    val mainDispatcher = Dispatchers.Main
                    val requestBuilder = LoginRequestBuilder()
                    // The request runs in a new IO scope; the block calls oneKeyLogin with the
                    // created API and the body, and ActivityLoginCallback receives the success
                    // result for the activity.
                    requestBuilder.block = { OneKeyLoginInvoker.oneKeyLogin(it, body) }
                    requestBuilder.onSuccess = ActivityLoginCallback(activity)
                    requestBuilder.callback = ActivityCallback(13, activity)
                    CoroutineLauncher.launch(
                        scope,
                        RequestErrorHandler(requestBuilder, 1),
                        null,
                        LoginCoroutineBlock(mainDispatcher, requestBuilder, null),
                        2
                    )
                }
                LoginLogUtil.debug("PhoneLoginHelper", "token = ***")

                LoginState.authHelper?.setAuthListener(null)
            }
        } catch (e: Exception) {
            LoginLogUtil.lazyInstance
            LoginLogUtil.error("PhoneLoginHelper", "onTokenSuccess catch Exception${e.message}")
            e.printStackTrace()
            //走短信登录
            NoteLoginLauncher.launch(
                PlNoteLoginActivity.Companion, activity, 4
            )
        }
    }
}
