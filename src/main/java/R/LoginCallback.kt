package R

import config.PhoneLoginCallback

/**
 * The app side of the login pages: a chosen third-party login starts through onLoginStart, every
 * failure ends in onLoginFailed(type, code, reason, message).
 */
abstract class LoginCallback : PhoneLoginCallback {
    abstract fun onLoginStart(type: String)
    abstract fun onLoginFailed(type: String, code: String, reason: String, msg: String)

    override fun onLogin(type: String) = onLoginStart(type)
    override fun loginHuawei(type: String) = onLoginStart(type)
    override fun loginHonor(type: String) = onLoginStart(type)
    override fun onLoginTypeSelected(type: String) = onLoginStart(type)
    override fun onLoginError(type: String, code: String, reason: String, msg: String) = onLoginFailed(type, code, reason, msg)

    /** An SMS login call failed: the reason is the third value, else the server's message. */
    open fun onFailure(code: String, info: String, reason: String) =
        onLoginFailed("sms_login", code, reason.ifEmpty { info }, info)

    override fun onAuthPageStarted() {}
    override fun onCancel(type: String) {}
    override fun onEvent(type: String) {}
}
