/*
 * Process-wide helpers: click debouncing, two ways to read the current process name, queued
 * toasts, the Android ID, exception logging and opening the app settings page. showToast requires
 * NoticeManager.application to be set first, fills missing toast options from NoticeManager
 * defaults, and hands the request to the strategy's handler after a short delay. isFastClick keeps
 * its last accepted time in the object, guarded by a lock on AppUtils.
 */
package util

import app.task.ShowToastRunnable
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import android.os.SystemClock
import android.util.Log
import dagger.hilt.android.flags.FragmentGetContextFix
import notice.NoticeManager
import notice.NoticeStrategy
import o2.ToastInterceptor
import o2.ToastRequest
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Modifier

object AppUtils {

    private var lastClickTime = -1L

    /**
     * Returns true for any call within 3000 ms of the last accepted one; only a false result
     * updates lastClickTime, so rapid taps do not extend the window. Calls at 1000, 2500 and 4100
     * ms give false, true, false.
     */
    fun isFastClick(): Boolean {
        synchronized(AppUtils) {
            val time = SystemClock.elapsedRealtime()
            if (time - lastClickTime < 3000) {
                return true
            }
            lastClickTime = time
            return false
        }
    }

    fun readProcessName(): String {
        val pid = android.os.Process.myPid()
        val file = File("proc${File.separator}$pid${File.separator}cmdline")
        var name = ""
        if (file.exists() && file.isFile) {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                // Only one read of up to 1024 chars is made, so a longer command line is cut off.
                val chars = CharArray(1024)
                val rean = reader.read(chars)
                if (rean > 0) {
                    // The string spans the whole buffer, including unfilled NUL chars, and the
                    // loop trims every char at or below space from both ends, NUL included. It
                    // first moves st past leading ones, then once a visible char is found moves et
                    // back. For "app" followed by NULs, st stays 0 and et stops at 2.
                    val s = String(chars)
                    // trim
                    var st = 0
                    var et = s.length - 1
                    var toed = false
                    for (i in st..et) {
                        if (s[if (toed) et else st] <= ' ') {
                            if (toed) {
                                et--
                            } else {
                                st++
                            }
                        } else if (toed) {
                            break
                        } else {
                            toed = true
                        }
                    }
                    name = s.subSequence(st, et + 1).toString()
                }
            } catch (e: IOException) {
                // the name stays empty
            } finally {
                reader?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        }
        return name
    }

    /**
     * Scans the running processes for the one with this pid; it returns an empty string when the
     * list is null or no entry matches, and the last match wins.
     */
    fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val mActivityManager: ActivityManager = (if (context is Application) context else context.applicationContext)
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = mActivityManager.runningAppProcesses
            ?: return ""
        var name = ""
        for (procInfo in runningApps) {
            if (procInfo != null && procInfo.pid == pid) {
                name = procInfo.processName
            }
        }
        return name
    }

    fun showToast(txt: String?) {
        val params = ToastRequest()
        // The -1 duration marks it as unset so the length rule further down can choose it.
        params.duration = -1
        params.text = txt
        // Initialization is checked before the empty test, so even a null or empty text throws
        // when NoticeManager.application is unset.
        if (NoticeManager.application == null) {
            throw IllegalStateException("Toaster has not been initialized")
        }
        if (txt.isNullOrEmpty()) {
            return
        }
        if (params.strategy == null) {
            params.strategy = NoticeManager.strategy
        }
        if (params.interceptor == null) {
            // A missing shared interceptor is created once as ToastInterceptor(0) and stored in
            // NoticeManager for later calls.
            if (NoticeManager.interceptor == null) {
                NoticeManager.interceptor = ToastInterceptor(0)
            }
            params.interceptor = NoticeManager.interceptor
        }
        if (params.style == null) {
            params.style = NoticeManager.style
        }
        val text: CharSequence = params.text
        // The debuggable flag is read once and cached in NoticeManager.debugMode.
        if (NoticeManager.debugMode == null) {
            val context = NoticeManager.application ?: throw IllegalStateException("Toaster has not been initialized")
            NoticeManager.debugMode = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        // debuggable builds log the text with the source line of the first concrete caller
        if (NoticeManager.debugMode) {
            // Frames without a line number are skipped, as are interfaces, abstract classes, ToastInterceptor
            // subtypes and NoticeManager. Only the first remaining frame is logged.
            for (element in Throwable().stackTrace) {
                val lineNumber = element.lineNumber
                if (lineNumber > 0) {
                    val className = element.className
                    try {
                        // Class.forName loads and initializes each candidate class; a class that
                        // cannot be found is printed and the next frame is tried.
                        val clazz = Class.forName(className)
                        if (!ToastInterceptor::class.java.isAssignableFrom(clazz) && NoticeManager::class.java != clazz
                            && !clazz.isInterface && !Modifier.isAbstract(clazz.modifiers)
                        ) {
                            Log.i("Toaster", "(" + element.fileName + ":" + lineNumber + ") " + text.toString())
                            break
                        }
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (params.duration == -1) {
            // Text over 20 chars sets duration to 1, otherwise 0. For example, 21 chars gives 1.
            params.duration = if (params.text.length > 20) 1 else 0
        }
        val strategy = params.strategy as NoticeStrategy
        val handler = NoticeStrategy.handler
        val token = strategy.token
        // Removing callbacks for the strategy token drops any toast still waiting, so two calls 50
        // ms apart show only the second. The new one runs 200 ms after now on the uptime clock.
        handler.removeCallbacksAndMessages(token)
        val time = SystemClock.uptimeMillis() + 200
        handler.postAtTime(ShowToastRunnable(strategy, params), token, time)
    }

    fun showToastResId(txt: Int) {
        // The string from c_2.getString goes through showToast, so its initialization check and
        // empty-text rule apply.
        showToast(com.bumptech.glide.c_2.getString(txt))
    }

    /**
     * A null setting is returned as an empty string.
     */
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Hilt's switch for the fragment getContext() fix, read from the application's component. */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    fun logException(e: Throwable) {
        Log.e("AppUtils", e.toString(), e)
    }

    /** Opens this app's page in the system settings. */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
