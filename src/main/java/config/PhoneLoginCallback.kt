package config

/** What the login pages tell the app; type is "one_key_login" or "sms_login". */
interface PhoneLoginCallback {
    /** The one-key page's confirm button (behind the privacy check). */
    fun onLogin(type: String)
    fun onAuthPageStarted()
    fun onLoginSuccess(type: String)
    fun onLoginError(type: String, code: String, reason: String, msg: String)
    fun onCancel(type: String)
    fun loginHuawei(type: String)
    fun loginHonor(type: String)
    /** A login type was chosen after the privacy prompt. */
    fun onLoginTypeSelected(type: String)
    fun onEvent(type: String)
}
