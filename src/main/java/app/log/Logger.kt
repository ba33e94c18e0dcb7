package app.log

import android.util.Log

/**
 * The app's log lines, written to android.util.Log while [enabled]. Lines below [level] are
 * dropped.
 */
object Logger {
    private const val TAG = "App"

    @JvmField
    var enabled = true

    /** Lowest android.util.Log priority that is written. */
    @JvmField
    var level = Log.VERBOSE

    @JvmStatic
    fun log(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    /** Logs under the app's own tag. */
    @JvmStatic
    fun log(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)

    private fun write(priority: Int, tag: String?, msg: String?) {
        if (enabled && priority >= level) {
            Log.println(priority, tag ?: TAG, msg ?: "")
        }
    }
}
