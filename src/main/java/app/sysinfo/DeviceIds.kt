package app.sysinfo

import android.content.Context
import android.telephony.TelephonyManager
import util.AppUtils

/** Device facts read from the system. */
object DeviceIds {
    /** The SIM operator code (MCC+MNC), "" without one. */
    fun getNetworkOperator(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator ?: ""

    fun getAndroidId(context: Context): String = AppUtils.getAndroidId(context)
}
