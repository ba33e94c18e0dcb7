package util

import java.io.File

object CryptoUtils {
    /**
     * Copies [source] to [name] in the same folder (the image folder, where scans are kept) and
     * returns the new path, or "" when the copy fails.
     */
    @JvmStatic
    fun saveImage(source: File, name: String): String = try {
        source.copyTo(File(source.parentFile, name), overwrite = true).absolutePath
    } catch (e: Exception) {
        AppUtils.logException(e)
        ""
    }
}
