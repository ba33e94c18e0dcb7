/*
 * Holds shared helpers and state for event reporting, process checks, drawable loading and device
 * probes. Reporting goes through postReport and scheduleFlush. The first of them to run starts one
 * background HandlerThread and keeps its Handler in reportHandler. Both then queue flushTask on
 * that thread. isCurrentProcess caches the process name in processName, and reportPaySuccess
 * checks it before each ReportManager.report. getCompatDrawable tries getThemedDrawable first and
 * falls back to ResourcesCompat. If the AppCompat classes are missing it clears compatEnabled, so
 * later calls skip that path.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.camera.core.processing.ReportDispatchTask
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import codec.Decoder
import app.log.Logger
import app.report.ReportManager
import report.DocumentItemBinder

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

object AppUtils2 {

    /** The main looper's thread; ViewModelCloseables.closeAll caches it on first use. */
    @JvmField
    var mainThread: Thread? = null

    /**
     * Set to false by getCompatDrawable after a NoClassDefFoundError, so later calls go straight
     * to ResourcesCompat; it is volatile so the change is seen across threads.
     */
    @Volatile
    var compatEnabled: Boolean = true
    /**
     * Queued by postReport after a 1000 ms delay and by scheduleFlush at once; each first calls
     * removeCallbacks, so at most one copy waits on reportHandler.
     */
    val flushTask: ReportDispatchTask = ReportDispatchTask(5)
    @Volatile
    var appId: String? = null
    @Volatile
    var appKey: String? = null
    val sendTask: ReportDispatchTask = ReportDispatchTask(6)
    var workerThread: Thread? = null
    /**
     * Bound to the looper of the HandlerThread that postReport or scheduleFlush starts when this
     * is null, so all report work runs in order on that one thread.
     */
    var reportHandler: Handler? = null
    var pending: Boolean = false
    var flag: Boolean? = null
    /**
     * Cache filled by isCurrentProcess; a null or empty value makes the next call look the name up
     * again.
     */
    var processName: String? = null

    /**
     * Reads in 512-byte chunks until read returns -1 and decodes the bytes with the platform
     * default charset. If an exception occurs mid-read, the bytes read so far are returned. The
     * stream is not closed here.
     */
    fun readStream(input: BufferedInputStream): String {
        val buffer = ByteArray(512)
        val result = ByteArrayOutputStream()
        try {
            var bytesRead: Int
            // Reading stops at the end of the stream
            do {
                bytesRead = input.read(buffer)
                if (bytesRead > 0) {
                    result.write(buffer, 0, bytesRead)
                }
            } while (bytesRead != -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }

    /**
     * Returns whether the running process is the main one (name null) or the ":name" sub-process.
     * For example, package "p" with name "sync" expects "p:sync". It also returns true when the
     * resolved name is empty or does not start with the package name, so callers go ahead in that
     * case.
     */
    fun isCurrentProcess(context: Context, name: String?): Boolean {
        // The process name is resolved once and cached
        if (TextUtils.isEmpty(processName)) {
            // API 28+ gives the name directly; older releases call
            // ActivityThread.currentProcessName through reflection and fall back to the package
            // name, which then matches only the main-process check.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName()
            } else {
                try {
                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                    val currentProcessMethod = activityThreadClass.getDeclaredMethod("currentProcessName")
                    processName = currentProcessMethod.invoke(null) as String?
                } catch (e1: Exception) {
                    processName = context.packageName
                }
            }
        }

        val currentName = processName
        val packageName = context.packageName

        if (!TextUtils.isEmpty(currentName) && currentName!!.startsWith(packageName)) {
            val expectedName = if (name != null) {
                "$packageName:$name"
            } else {
                packageName
            }
            return expectedName == currentName
        }
        return true
    }

    /**
     * Decoder turns the text into image bytes. Any Throwable gives null. If BitmapFactory cannot
     * decode the bytes, bitmap is null and a drawable with no bitmap is returned instead.
     */
    fun decodeDrawable(activity: Activity, encoded: String): BitmapDrawable? {
        var stream: ByteArrayInputStream? = null
        try {
            val raw = Decoder.decode(encoded)
            stream = ByteArrayInputStream(raw)
            val options = BitmapFactory.Options().apply {
                // The source is treated as 480 dpi and scaled to the screen density, e.g. a 96 px
                // wide image decodes to 48 px on a 240 dpi screen.
                inDensity = 480
                inTargetDensity = activity.resources.displayMetrics.densityDpi
            }
            val bitmap = BitmapFactory.decodeStream(stream, null, options)
            return BitmapDrawable(activity.resources, bitmap)
        } catch (e: Throwable) {
            return null
        } finally {
            try {
                stream?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * % 256 keeps the sign in Kotlin, but toByte keeps only the low 8 bits, so each byte is a
     * plain truncation: 258 gives 0,0,1,2 and -1 gives four 0xFF bytes.
     */
    fun intToBytes(value: Int): ByteArray {
        // Big-endian byte order
        return byteArrayOf(
            ((value shr 24) % 256).toByte(),
            ((value shr 16) % 256).toByte(),
            ((value shr 8) % 256).toByte(),
            (value % 256).toByte()
        )
    }

    /**
     * Queues a DocumentItemBinder for the event on the report thread. When ReportManager.enabled
     * is true, it also restarts a 1-second timer for flushTask, so a burst of events leads to one
     * flush a second after the last one.
     */
    fun postReport(event: String, timestamp: Long, params: Map<*, *>?) {
        var handler = reportHandler
        if (handler == null) {
            val thread = HandlerThread("xh_report")
            thread.start()
            handler = Handler(thread.looper)
            reportHandler = handler
        }
        handler.post(DocumentItemBinder(event, timestamp, params))
        if (ReportManager.enabled) {
            val h = reportHandler!!
            h.removeCallbacks(flushTask)
            h.postDelayed(flushTask, 1000L)
        }
    }

    /**
     * Logs and reports the generic pay_success, then one type-specific event: 0, 5 and 7 each have
     * their own name and any other value maps to pay_success_a. Each report is sent only when
     * isCurrentProcess matches ReportManager.processName(); elsewhere only the log lines appear.
     */
    fun reportPaySuccess(payType: Int) {
        Logger.log("XhReport", "event = pay_success")
        if (isCurrentProcess(ReportManager.context, ReportManager.processName())) {
            ReportManager.report("pay_success", null, false)
        }
        when (payType) {
            0 -> {
                Logger.log("XhReport", "event = pay_success_w")
                if (isCurrentProcess(ReportManager.context, ReportManager.processName())) {
                    ReportManager.report("pay_success_w", null, false)
                }
            }

            5 -> {
                Logger.log("XhReport", "event = pay_success_hw")
                if (isCurrentProcess(ReportManager.context, ReportManager.processName())) {
                    ReportManager.report("pay_success_hw", null, false)
                }
            }

            7 -> {
                Logger.log("XhReport", "event = pay_success_honor")
                if (isCurrentProcess(ReportManager.context, ReportManager.processName())) {
                    ReportManager.report("pay_success_honor", null, false)
                }
            }

            else -> {
                Logger.log("XhReport", "event = pay_success_a")
                if (isCurrentProcess(ReportManager.context, ReportManager.processName())) {
                    ReportManager.report("pay_success_a", null, false)
                }
            }
        }
    }

    /**
     * Returns true as soon as any listed path exists; a path the app cannot stat counts as absent.
     */
    fun isRooted(): Boolean {
        val paths = arrayOf(
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }
        return false
    }

    /**
     * Calls SystemProperties.get(key) through reflection; returns null if the reflection fails or
     * the result is not a String.
     */
    fun getSystemProperty(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            (method.invoke(null, key) as? String)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Posts flushTask at once and removes any delayed copy first, so a flush waiting from
     * postReport runs now instead of after its second.
     */
    fun scheduleFlush() {
        if (reportHandler == null) {
            val thread = HandlerThread("xh_report")
            thread.start()
            reportHandler = Handler(thread.looper)
        }
        if (ReportManager.enabled) {
            val h = reportHandler!!
            h.removeCallbacks(flushTask)
            h.post(flushTask)
        }
    }

    /**
     * context1 is used only to compare package names. An IllegalStateException is rethrown when
     * both contexts share a package; otherwise ContextCompat is used. A NotFoundException or a
     * disabled AppCompat path ends in ResourcesCompat with the given theme or context2's theme.
     */
    fun getCompatDrawable(context1: Context, context2: Context, resId: Int, theme: Resources.Theme?): android.graphics.drawable.Drawable? {
        try {
            if (compatEnabled) {
                return getThemedDrawable(context2, resId, theme)
            }
        } catch (e: NoClassDefFoundError) {
            compatEnabled = false
        } catch (e: IllegalStateException) {
            if (context1.packageName == context2.packageName) {
                throw e
            }
            return ContextCompat.getDrawable(context2, resId)
        } catch (e: Resources.NotFoundException) {
        }

        val resolvedTheme = theme ?: context2.theme
        return ResourcesCompat.getDrawable(context2.resources, resId, resolvedTheme)
    }

    /**
     * With a theme, wraps the context so AppCompatResources resolves theme attributes against that
     * theme and its resources' configuration; with null, uses the context as it is.
     */
    fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): android.graphics.drawable.Drawable? {
        var ctx: Context = context
        if (theme != null) {
            val wrapper = ContextThemeWrapper(ctx, theme)
            wrapper.applyOverrideConfiguration(theme.resources.configuration)
            ctx = wrapper
        }
        return AppCompatResources.getDrawable(ctx, resId)
    }
}
