package app.id

import android.content.Context
import util.AppUtils
import java.util.UUID

/** The device token: derived from the Android id, or random when there is none or [random] is set. */
object DeviceIdProvider {
    fun getId(context: Context, random: Boolean): String {
        val androidId = AppUtils.getAndroidId(context)
        return if (random || androidId.isEmpty()) UUID.randomUUID().toString()
        else UUID.nameUUIDFromBytes((context.packageName + androidId).toByteArray()).toString()
    }
}
