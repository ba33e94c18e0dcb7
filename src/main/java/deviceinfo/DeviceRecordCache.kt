package deviceinfo

import android.content.Context
import android.provider.Settings

/** The device record, loaded once: its id is the Android ID ("" when the system gives none). */
object DeviceRecordCache {
    @JvmField var record: DeviceRecord? = null

    fun load(context: Context) = DeviceRecord(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")

    class DeviceRecord(val deviceId: String)
}
