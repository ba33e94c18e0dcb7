package app.util

import android.content.Context
import android.os.Environment
import com.bumptech.glide.d_2
import java.io.File

object StorageUtils {
    /** The system property ro.build.characteristics ("tablet", "default", ...), or "". */
    @JvmStatic
    fun getCharacteristics(context: Context): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, "ro.build.characteristics") as String
    } catch (e: Exception) {
        ""
    }

    /** The folder scans and photos are kept in, ending with "/"; "-1" when it cannot be made. */
    @JvmStatic
    fun getImageDir(): String {
        val dir = File(d_2.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: d_2.appContext.filesDir, "scanner")
        return if (dir.isDirectory || dir.mkdirs()) dir.absolutePath + File.separator else "-1"
    }
}
