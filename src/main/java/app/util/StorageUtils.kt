package app.util

import android.content.Context

object StorageUtils {
    /** The system property ro.build.characteristics ("tablet", "default", ...), or "". */
    @JvmStatic
    fun getCharacteristics(context: Context): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, "ro.build.characteristics") as String
    } catch (e: Exception) {
        ""
    }
}
