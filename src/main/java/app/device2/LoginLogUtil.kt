package app.device2

import android.util.Log

/**
 * Log lines of the phone login pages, written to android.util.Log; calls without a tag use
 * "PhoneLoginHelper".
 */
object LoginLogUtil {
    private const val TAG = "PhoneLoginHelper"

    /** The shared logger. */
    @JvmStatic
    val lazyInstance: LoginLogUtil
        get() = this

    @JvmStatic
    fun log(tag: String?, msg: String?) = Log.d(tag ?: TAG, msg ?: "")

    @JvmStatic
    fun log(msg: String?) = Log.d(TAG, msg ?: "")

    @JvmStatic
    fun print(tag: String?, msg: String?) = Log.d(tag ?: TAG, msg ?: "")

    @JvmStatic
    fun debug(tag: String?, msg: String?) = Log.d(tag ?: TAG, msg ?: "")

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) = Log.d(tag ?: TAG, msg ?: "")

    @JvmStatic
    fun info(msg: String?) = Log.i(TAG, msg ?: "")

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = Log.i(tag ?: TAG, msg ?: "")

    @JvmStatic
    fun error(tag: String?, msg: String?) = Log.e(tag ?: TAG, msg ?: "")
}
