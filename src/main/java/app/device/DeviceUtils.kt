package app.device

import android.content.Context
import app.device2.DeviceUtils as Device

/**
 * The identifiers AppInitializer reads once (IMEI and device id; "" once read without success);
 * the IMEI, md5 and the phone-state check are app.device2.DeviceUtils'.
 */
object DeviceUtils {
    var imei: String?
        get() = Device.imei
        set(value) { Device.imei = value }
    var deviceId: String? = null

    fun hasPhonePermission(context: Context) = Device.hasPhoneStatePermission(context)

    fun md5(data: String) = Device.md5(data)
}
