package app.loginconfig

import app.report.ReportManager

/**
 * The login callback registered at start, until a page sets its own: it reports the login events
 * (start, success, failure as "code_reason").
 */
class LoginCallback : R.LoginCallback() {
    override fun onLoginStart(type: String) = ReportManager.reportParam("login_start", "type", type)

    override fun onLoginSuccess(type: String) = ReportManager.reportParam("login_success", "type", type)

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) =
        ReportManager.reportParam("login_fail", type, "${code}_$reason")
}
