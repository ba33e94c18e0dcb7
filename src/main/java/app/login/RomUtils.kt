/*
 * Static helpers for Android code: system property and ROM checks through reflection, string null
 * and blank tests, a SHA-1 hex digest, a length-prefixed gzip Base64 encoder and IV bytes for a
 * cipher. The methods share no state and need no call order.
 */
package app.login


import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64

import com.bumptech.glide.c_2

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher

import kotlin.coroutines.CoroutineContext

object RomUtils {

    @JvmStatic
    fun getSystemProperty(propName: String?): String? {
        // Starts as empty, so any failure to reach the hidden SystemProperties class or its get
        // method returns an empty string; invoke gets a null receiver because get is static.
        var value: String? = ""
        try {
            value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                .invoke(null, propName) as String?
        } catch (e: Throwable) {
        }
        return value
    }

    @JvmField
    val honorBrands = arrayOf("honor")

    @JvmField
    val romVersionProperties = arrayOf(
        "ro.build.version.opporom",
        "ro.build.version.oplusrom.display"
    )

    @JvmStatic
    fun getMapValueOrEmpty(key: String, map: Map<String, String>?): String {
        if (map == null) return ""
        val value = map[key]
        return value ?: ""
    }


    @JvmStatic
    fun isBlank(str: String?): Boolean {
        // Whitespace is judged by Character.isWhitespace, so " \t" is blank while "a " is not;
        // null and empty also count as blank.
        if (str == null || str.isEmpty()) return true
        for (i in 0 until str.length) {
            if (!Character.isWhitespace(str[i])) return false
        }
        return true
    }

    @JvmStatic
    fun equalsNullSafe(str1: String?, str2: String?): Boolean {
        return if (str1 == null) {
            (str2 == null)
        } else str1 == str2
    }

    @JvmStatic
    fun createIv(cipher: Cipher?, random: String?): ByteArray {
        var str: String? = random
        val sr = SecureRandom()
        val blockSize = cipher!!.blockSize
        // A null or empty random is replaced by the text of a random double, so the !! below
        // cannot fail; a null cipher throws at blockSize.
        if (TextUtils.isEmpty(random)) {
            str = "${sr.nextDouble()}"
        }
        val buffer = ByteArray(blockSize * 2)
        val iv = ByteArray(blockSize)
        sr.nextBytes(iv)
        // Each index from 1 takes the 7 low bits of a code point of str, cycling through it; in
        // the second half that is XORed with a random byte, e.g. blockSize 16 gives buffer[20] =
        // (codePointAt(20 % length) and 127) xor iv[4].
        var i = 1
        while (i < buffer.size) {
            val x = str!!.codePointAt(i % str.length)
            buffer[i] = (x and 127).toByte()
            if (i >= blockSize) {
                buffer[i] = (buffer[i].toInt() xor iv[i - blockSize].toInt()).toByte()
            }
            i++
        }
        // Only the second half is returned, so the result is blockSize bytes long and depends on
        // the fresh random bytes.
        val fbDest = ByteArray(blockSize)
        System.arraycopy(buffer, blockSize, fbDest, 0, blockSize)
        return fbDest
    }

    @JvmStatic
    fun isNotBlank(str: String?): Boolean = !isBlank(str)

    @JvmStatic
     fun checkArgument(assertion: Boolean) {
        if (!assertion) throw IllegalArgumentException()
    }


    // 安静地关闭
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // Only IOException from close is swallowed; other exceptions still propagate.
            if (closeable != null && closeable is Closeable) {
                closeable.close()
            }
        } catch (e: IOException) {
        }
    }


    @JvmStatic
    fun sha1Hex(src: String?): String? {
        try {
            // Null, empty or whitespace-only input yields null, as does any digest or encoding
            // exception.
            if (RomUtils.isBlank(src)) return null
            val alg = MessageDigest.getInstance("SHA-1")
            alg.update(src!!.toByteArray(charset("utf-8")))
            val bts = alg.digest()
            val des = StringBuilder()
            var tmp: String
            for (i in bts.indices) {
                // Each of the 20 digest bytes becomes two lowercase hex digits, giving 40
                // characters.
                tmp = String.format("%02x", bts[i])
                des.append(tmp)
            }
            return des.toString()
        } catch (e: Exception) {
            return null
        }

    }

    @JvmStatic
    fun isContentUri(uri: Uri?): Boolean = uri != null && "content" == uri.scheme

    @JvmStatic
    fun gzipBase64(src: String): String {

        try {
            // The prefix is src.length in little-endian order, which counts UTF-16 chars rather
            // than UTF-8 bytes; "abc" gives 03 00 00 00 before the gzip bytes.
            val bb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(src.length)
            val bytes = bb.array()
            // 压缩
            val out = ByteArrayOutputStream(src.length)
            val gs = GZIPOutputStream(out)
            gs.write(src.toByteArray(Charset.forName("utf-8")))
            gs.close()
            out.close()

            val mergedArray = ByteArray(4 + out.toByteArray().size)
            System.arraycopy(bytes, 0, mergedArray, 0, 4)
            System.arraycopy(out.toByteArray(), 0, mergedArray, 4, out.toByteArray().size)
            // URL_SAFE swaps + and / for - and _; any exception above makes the method return an
            // empty string.
            return Base64.encodeToString(mergedArray, Base64.URL_SAFE)
        } catch (e: Exception) {
        }
        return ""
    }

    // 判断是否是鸿蒙
    @JvmStatic
    fun isHarmonyOs(): Boolean {
        var hasOhos = false;
        // When c_2.isHuaweiOrHonor() is false the reflection is skipped and the result is false. A reflection
        // failure also gives false.
        if (c_2.isHuaweiOrHonor()) {
            try {
                val buildExClass: Class<*> = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                hasOhos = "${osBrand}".equals("Harmony", ignoreCase = true);
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return hasOhos
    }

    @JvmStatic
    fun isMiuiOptimizationOn(): Boolean {
        try {
            val spClass = Class.forName("android.os.SystemProperties")
            val cts = spClass.getMethod("get", String::class.java, String::class.java)
                .invoke(spClass, "ro.miui.cts", "")
            // acReal is true unless ro.miui.cts reads "1"; it serves as the default for
            // persist.sys.miui_optimization, whose value read as text decides the result.
            val acReal = "1" != "$cts"
            return "${
                spClass.getMethod(
                    "getBoolean", String::class.java, Boolean::class.javaPrimitiveType
                ).invoke(spClass, "persist.sys.miui_optimization", acReal)
            }".toBoolean()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The listed reflection failures fall through to true.
        return true
    }

    /** True for a non-null, non-empty string. */
    @JvmStatic
    fun isNotEmpty(str: String?): Boolean = !TextUtils.isEmpty(str)
}
