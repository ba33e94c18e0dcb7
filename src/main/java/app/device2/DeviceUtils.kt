/*
 * Groups device-level helpers in a companion object: MD5 and hex encoding, building and persisting
 * a UDID, loading a cached device ID, reading eMMC card IDs through a shell command, and checking
 * manifest permission entries. It also holds reflective field, method and default-method lookup,
 * and a probe of the OpenGL maximum texture size through a throwaway EGL context. The companion's
 * mutable fields are process-wide state: generateUdid writes udid, and invokeDefaultMethod caches
 * a Lookup constructor in lookupConstructor. Subclasses supply three timer-style callbacks that
 * take millisecond values.
 */
package app.device2

import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.text.TextUtils
import app.subscribe.ui.NetworkMonitor
import app.text.StringUtils
import deviceinfo.DeviceRecordCache
import app.login.PermissionEntry
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

abstract class DeviceUtils {
    abstract fun onFinish()
    abstract fun onStart(millisInFuture: Long)
    abstract fun onTick(millisUntilFinished: Long)

    companion object {

        // Shared cache for invokeDefaultMethod that stays null until that method first runs.
        var lookupConstructor: Constructor<MethodHandles.Lookup>? = null
        // Starts empty, and generateUdid stores each result it builds here.
        var udid: String = ""
        var imei: String? = null
        var macAddress: String? = null
        var androidId: String? = null
        var oaid: String? = null
        var serialNumber: String? = null
        var brand: String? = null
        var model: String? = null

        // Returns the 32-character uppercase hex MD5 of the string's UTF-8 bytes, uppercased with
        // Locale.ROOT so the device language cannot change it. If MD5 is unavailable, it returns
        // the input unchanged.
        fun md5(data: String): String {
            return try {
                val instance: MessageDigest = MessageDigest.getInstance("MD5")
                val digest: ByteArray = instance.digest(data.toByteArray())
                val stringBuffer = StringBuffer()
                for (b in digest) {
                    // Masking with 255 turns signed bytes into 0..255, so byte -1 becomes 255 and
                    // prints "ff". Byte 10 prints "a" and is padded to "0a", which keeps every
                    // byte at two characters.
                    var hexString: String = Integer.toHexString(b.toInt() and 255)
                    if (hexString.length < 2) {
                        hexString = "0$hexString"
                    }
                    stringBuffer.append(hexString)
                }
                stringBuffer.toString().uppercase(Locale.ROOT)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                data
            }
        }

        // Builds prefix plus 32 hex characters, so prefix "A" gives a 33-character value. A blank
        // androidId yields a random UUID that differs on every call; otherwise the name-based UUID
        // of androidId's bytes always gives the same result for the same ID.
        fun generateUdid(prefix: String, androidId: String): String {
            this.udid = if (androidId.isBlank()) {
                prefix + UUID.randomUUID().toString().replace("-", "")
            } else {
                prefix + UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
                    .replace("-", "")
            }
            // The result is also stored under "key_udid". apply updates the in-memory preferences
            // at once and writes to disk in the background.
            PreferencesState.provider.value.resolvedPreferences.edit().putString("key_udid", this.udid)
                .apply()
            return this.udid
        }

        // Returns the current value held by NetworkMonitor's shared instance holder.
        fun getSdkConfig(): NetworkMonitor {
            return NetworkMonitor.instance.value
        }

        // Ignores null and swallows only IOException from close; any other exception still
        // propagates.
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        fun hasPhoneStatePermission(context: Context): Boolean {
            // Calls Context.checkSelfPermission reflectively and treats 0,
            // PackageManager.PERMISSION_GRANTED, as granted. Any throwable, including a missing
            // method, gives false.
            return try {
                (Class.forName("android.content.Context").getMethod(
                    "checkSelfPermission",
                    String::class.java
                ).invoke(
                    context,
                    "android.permission.READ_PHONE_STATE"
                ) as Int) == 0
            } catch (th: Throwable) {
                false
            }
        }

        // Produces lowercase hex with two digits per byte and no separators, so bytes 0x0A, 0xFF
        // give "0aff". Null or empty input gives an empty string.
        fun bytesToHex(buffer: ByteArray?): String {
            if (buffer == null || buffer.size <= 0) {
                return ""
            }
            val stringBuilder = StringBuilder()
            for (i in buffer.indices) {
                val hexString = Integer.toHexString(buffer[i].toInt() and 255)
                if (hexString.length == 1) {
                    stringBuilder.append('0')
                }
                stringBuilder.append(hexString);
            }
            return stringBuilder.toString()
        }

        // Tries mmcblk0 through mmcblk3 in turn and concatenates every line read, each followed by
        // a space. A device that fails or prints nothing adds nothing, so the result can be empty.
        fun readEmmcCid(): String {
            val stringBuilder = StringBuilder()
            for (i in 0 until 4) {
                val cmd = String.format("/system/bin/cat /sys/block/mmcblk%d/device/cid", *arrayOf(i))
                var inputStream: InputStream? = null
                var line: InputStreamReader? = null
                var bufferedReader: BufferedReader? = null
                var process: Process? = null
                try {
                    process = Runtime.getRuntime().exec(cmd)
                    inputStream = process.inputStream
                    line = InputStreamReader(inputStream)
                    bufferedReader = BufferedReader(line)
                    while (true) {
                        val readLine: String? = bufferedReader.readLine()
                        // An empty line ends reading for the current device, so any lines after a
                        // blank one are dropped.
                        if (readLine == null || readLine.length <= 0) {
                            break
                        }
                        stringBuilder.append(readLine).append(" ")
                    }
                } catch (e: Exception) {
                } finally {
                    // The streams and the process are released on every pass, even when exec or
                    // reading throws.
                    closeQuietly(inputStream)
                    closeQuietly(line)
                    closeQuietly(bufferedReader)
                    closeQuietly(process?.errorStream)
                    closeQuietly(process?.outputStream)
                    process?.destroy()
                }
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun getDeviceId(context: Context?): String {
            // Locking on the DeviceRecordCache class stops two threads from running the
            // check-then-load at the same time. A null context skips loading and falls through to
            // the fallback.
            synchronized(DeviceRecordCache::class.java) {
                if (DeviceRecordCache.record == null && context != null) {
                    DeviceRecordCache.record = DeviceRecordCache.load(context)
                }
                // A missing record and an empty deviceId both return the fixed fallback string
                // rather than an empty value.
                return if (DeviceRecordCache.record == null || StringUtils.isEmpty(DeviceRecordCache.record!!.deviceId)) {
                    "ffffffffffffffffffffffff"
                } else {
                    DeviceRecordCache.record!!.deviceId
                }
            }
        }

        // Finds the first manifest entry named permission, using TextUtils.equals, which is
        // null-safe. It throws IllegalStateException if there is no such entry, and
        // IllegalArgumentException if the entry's maxSdkVersion is below requiredMaxSdk. For
        // example, maxSdkVersion 28 with requiredMaxSdk 30 fails and the message names 30 as the
        // minimum. With requiredMaxSdk set to Int.MAX_VALUE, any lower cap fails and the message
        // asks for the attribute to be removed; entries at or above the requirement pass silently.
        fun checkPermissionMaxSdk(requiredMaxSdk: Int, permission: String, permissions: List<PermissionEntry>) {
            var entry: PermissionEntry? = null
            for (candidate in permissions) {
                if (TextUtils.equals(candidate.name, permission)) {
                    entry = candidate
                    break
                }
            }
            if (entry == null) {
                throw IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />")
            } else if (entry.maxSdkVersion < requiredMaxSdk) {
                throw IllegalArgumentException(StringBuilder().append(
                        "The AndroidManifest.xml file <uses-permission android:name=\"").append(
                        permission).append("\" android:maxSdkVersion=\"").append(entry.maxSdkVersion).append(
                        "\" /> does not meet the requirements, ").append(
                        if (requiredMaxSdk != Int.MAX_VALUE) "the minimum requirement for maxSdkVersion is " + requiredMaxSdk
                        else "please delete the android:maxSdkVersion=\"" + entry.maxSdkVersion + "\" attribute"
                    ).toString()
                )
            }
        }

        // Walks from the runtime class up through its superclasses and returns the first declared
        // field with that name, made accessible, so a subclass field shadows a parent one. Returns
        // null once the walk passes the top of the hierarchy.
        fun findField(obj: Any, fieldName: String): Field? {
            var `class`: Class<out Any?>? = obj.javaClass
            while (`class` != null) {
                try {
                    val field: Field = `class`.getDeclaredField(fieldName)
                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }
                    return field
                } catch (e: NoSuchFieldException) {
                    `class` = `class`.superclass
                }
            }
            return null
        }

        // Creates a temporary EGL display, pbuffer surface and context only because glGetIntegerv
        // needs a current GL context, then tears them down and returns the value it read. Returns
        // 0 when no EGL config matches the requested attributes.
        fun queryGlMaxTextureSize(): Int {
            val display: EGLDisplay = EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)
            val configAttributes = intArrayOf(
                12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0)
            if (configCount[0] == 0) {
                return 0
            }
            val config: EGLConfig? = configs[0]
            val surface: EGLSurface = EGL14.eglCreatePbufferSurface(
                display, config, intArrayOf(
                    12375,
                    64,
                    12374,
                    64,
                    12344
                ), 0
            )
            val contextAttributes = intArrayOf(
                12440, 2, 12344
            )
            val context: EGLContext =
                EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            EGL14.eglMakeCurrent(
                display, surface, surface, context
            )
            val maxTextureSize = IntArray(1)
            // 3379 is GL_MAX_TEXTURE_SIZE
            GLES20.glGetIntegerv(3379, maxTextureSize, 0)
            // The context is released from the current thread before the surface and context are
            // destroyed, and the display is terminated last.
            EGL14.eglMakeCurrent(
                display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return maxTextureSize[0]
        }

        // Uses the same upward walk as findField, but for methods. parameterTypes must match the
        // declaration exactly, and the nearest class that declares the method wins.
        fun findMethod(obj: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
            var `class`: Class<out Any?>? = obj.javaClass
            while (`class` != null) {
                try {
                    val method: Method = `class`.getDeclaredMethod(methodName, *parameterTypes)
                    if (!method.isAccessible) {
                        method.isAccessible = true
                    }
                    return method
                } catch (e: NoSuchMethodException) {
                    `class` = `class`.superclass
                }
            }
            return null
        }

        // Calls the implementation declared in declaringClass, bypassing overrides, through a private Lookup.
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun invokeDefaultMethod(
            method: Method?,
            declaringClass: Class<*>?,
            receiver: Any?,
            args: Array<Any?>
        ): Any? {
            var constructor = lookupConstructor
            // If Lookup has no declared (Class, int) constructor, getDeclaredConstructor throws
            // NoSuchMethodException here, as the throws list declares.
            if (constructor == null) {
                constructor =
                    MethodHandles.Lookup::class.java.getDeclaredConstructor(
                        Class::class.java,
                        Int::class.javaPrimitiveType
                    )
                constructor.isAccessible = true
                lookupConstructor = constructor
            }
            // args are spread into separate arguments, and bindTo makes receiver the call's this.
            // Exceptions thrown by the target come out of invokeWithArguments unwrapped.
            return constructor.newInstance(declaringClass, -1).unreflectSpecial(
                method,
                declaringClass
            ).bindTo(receiver).invokeWithArguments(*args)
        }
    }
}
