package app.device2

import android.text.TextUtils
import coroutines.CoroutineSupport
import java.util.Locale

/**
 * A helper the first commit filed in DeviceUtils that no app code calls and whose logger is not in
 * this project (a security SDK's logger), so this file stays out of the build (build/excluded.txt).
 */
object DeviceUtilsInternals {
        // Null, empty or non-hex input gives an empty array. With an odd length the last char is
        // dropped. Example: "0a1f" gives {0x0A, 0x1F}.
        fun hexStringToBytes(hexString: String?): ByteArray {
            if (TextUtils.isEmpty(hexString)) {
                return ByteArray(0)
            }
            val upperCase: String
            try {
                upperCase = hexString!!.uppercase(Locale.ENGLISH)
            } catch (e: Throwable) {
                CoroutineSupport.logError("HexUtil", "hex string toUpperCase exception : ${e.message}")
                return ByteArray(0)
            }
            val length = upperCase.length
            val out = ByteArray(length / 2)
            try {
                val byteArray = upperCase.toByteArray(Charsets.UTF_8)
                for (i in 0 until length / 2) {
                    val temp1 = byteArray[i * 2]
                    // The high nibble is shifted left 4; xor with the low nibble joins the two,
                    // e.g. 'F','F' gives 0xF0 xor 0x0F = 0xFF.
                    val byteRes1 = (java.lang.Byte.decode("0x" + String(byteArrayOf(temp1), Charsets.UTF_8))
                            .toInt() shl 4).toByte()
                    val temp2 = byteArray[i * 2 + 1]
                    val byteRes2 = java.lang.Byte.decode("0x" + String(byteArrayOf(temp2), Charsets.UTF_8)).toByte()
                    out[i] = (byteRes1.toInt() xor byteRes2.toInt()).toByte()
                }
                return out
            } catch (e: NumberFormatException) {
                CoroutineSupport.logError("HexUtil", "hex string 2 byte array exception : ${e.message}")
                return ByteArray(0)
            }
        }
}
