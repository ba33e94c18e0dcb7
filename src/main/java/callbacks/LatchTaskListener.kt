package callbacks

import app.device2.LoginConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.google.gson.JsonParser
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import android.content.Context

/** Clicks on the SDK's parts of the one-key page: the agreement box (700003) sets oneKeyPrivacyState. */
class LatchTaskListener(val kind: Int, val config: LoginConfig) : AuthUIControlClickListener {
    override fun onClick(code: String?, context: Context?, jsonString: String?) {
        if (code == "700003" && !jsonString.isNullOrBlank()) {
            PhoneLoginHelper.oneKeyPrivacyState = JsonParser.parseString(jsonString).asJsonObject.get("isChecked")?.asBoolean == true
        }
    }
}
