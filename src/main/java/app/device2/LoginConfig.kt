package app.device2

import android.app.Activity
import android.content.Context
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * One one-key login page: the activity it opens over, the SDK helper, which bottom entries show
 * and the texts and colours of the SDK's own parts of the page.
 */
class LoginConfig(@JvmField val activity: Activity, helper: PhoneNumberAuthHelper?) {
    @JvmField val authHelper: PhoneNumberAuthHelper = helper!!
    @JvmField var showHuaweiLogin = false
    @JvmField var showAliPayLogin = false
    @JvmField var showWxLogin = false
    @JvmField var showHonorLogin = false
    /** The confirm button asks for the agreement first while it is unticked. */
    @JvmField var needPrivacyCheck = false
    @JvmField val messageViewModel = PageTexts(activity)

    val context: Context get() = activity

    class PageTexts(context: Context) {
        val privacyName1: String = context.getString(R.string.str_pl_str_protocol)
        val privacyName2: String = context.getString(R.string.str_pl_privacy_policy)
        val privacyColor1 = "#666666"
        val privacyColor2 = "#2782FF"
        val uncheckedImgPath = "pl_check_off"
        val checkedImgPath = "pl_check_on"
        val numberColor = "#222222"
        val sloganColor = "#999999"
        val logBtnText: String = context.getString(R.string.str_pl_one_key_login)
        val logBtnTextColor = "#FFFFFF"
        val logBtnBackgroundPath = "pl_button_bg"
        val privacyAlertTitleContent: String = context.getString(R.string.str_pl_privacy_alert_title)
        val privacyAlertTitleColor = "#222222"
        val privacyAlertContentBaseColor = "#666666"
        val privacyAlertBtnTextColor = "#FFFFFF"
        val privacyAlertBtnBackgroundImgPath = "pl_button_bg"
        val privacyAlertBtnContent: String = context.getString(R.string.str_pl_agree_login)
    }
}
