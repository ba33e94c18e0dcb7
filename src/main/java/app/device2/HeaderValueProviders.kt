package app.device2

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

/** Values of the login request headers (PhoneLoginConfig), each read once. */
object ParamASupplier : () -> String {
    override fun invoke() = PhoneLoginHelper.params.paramA
}

/** Screen height in pixels. */
object KeyProvider : () -> Int {
    override fun invoke() = PhoneLoginHelper.application.resources.displayMetrics.heightPixels
}

object SafeClickListener : () -> String {
    override fun invoke(): String = Build.MODEL
}

object StringListProvider : () -> String {
    override fun invoke(): String = Build.VERSION.RELEASE
}

/** The app's channel. */
object TextProvider : () -> String {
    override fun invoke() = PhoneLoginHelper.params.channel
}

/** The user token. */
object ExtraStringListProvider : () -> String {
    override fun invoke() = PhoneLoginHelper.params.token
}

/** The SIM operator code ("" without a SIM). */
object LabelProvider : () -> String {
    override fun invoke(): String =
        (PhoneLoginHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simOperator ?: ""
}

/** The IMEI the app read at start ("" when it could not). */
object ExtraTextProvider : () -> String {
    override fun invoke() = DeviceUtils.imei ?: ""
}

object ItemViewBinding : () -> String {
    override fun invoke() = DeviceUtils.imei?.takeIf { it.isNotEmpty() }?.let { DeviceUtils.md5(it) } ?: ""
}
