package app.callback

import com.callaren.phonelogin.PhoneLoginHelper
import config.PhoneLoginCallback

/** The login pages' callback: the one PhoneLoginHelper keeps (a later page's callback replaces it). */
object LoginCallbackHolder {
    var callback: PhoneLoginCallback?
        get() = PhoneLoginHelper.getPlCallback()
        set(value) {
            value?.let { PhoneLoginHelper.setLoginCallBack(it) }
        }
}
