/*
 * Performs app-wide setup only when the running process name equals the package name, so other
 * processes of the app skip it. The name comes from AppUtils, with a second lookup when the first
 * is empty, and an empty string if anything is thrown, which then fails the match. In the main
 * process, NoticeManager is set up only when one of its parts is missing, its style is then
 * wrapped, ReportManager gets the initializer's token or an empty one, and SDK initialization runs
 * last.
 */
package com.ixrozo.scanner

import android.app.Application
import android.os.Build
import android.text.TextUtils
import app.init.AppInitLambda
import app.init.AppInitializer
import app.init.BaseApplication
import app.network2.NetworkConnectivityChecker
import app.report.ReportConfig
import app.report.ReportManager
import app.util.SdkUtils
import com.google.gson.internal.e_2
import app.coroutine.CoroutineLauncher
import notice.ActivityTracker
import notice.NoticeManager
import notice.NoticeStrategy
import styles.OffsetNoticeStyle
import util.AppUtils

class MyApp : BaseApplication() {

    companion object {
        /**
         * Assigned only in the main process during onCreate, so reading it earlier or from another
         * process throws because it is lateinit.
         */
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        val myProcess = applicationContext.packageName
        val context = applicationContext

        val processName = try {
            var name = AppUtils.getCurrentProcessName(context)
            if (TextUtils.isEmpty( name)) {
                name = AppUtils.readProcessName()
            }
            name
        } catch (e: Throwable) {
            e.printStackTrace()
            "" // Default to an empty string if an error occurs
        }

        // Only initialize in the main process
        if (myProcess == processName?.trim()) {
            application = this
            CoroutineLauncher.init(this)

            NetworkConnectivityChecker.instance.value.apply {
                val networkCallback = callback
                // registerDefaultNetworkCallback exists only from API 24 (N), so older devices
                // skip the registration.
                if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager?.registerDefaultNetworkCallback(networkCallback)
                }
            }

            val activityLifecycle = NoticeManager.style
            if (NoticeManager.application == null || NoticeManager.strategy == null || activityLifecycle == null) {
                NoticeManager.application = this
                registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
                NoticeManager.strategy = NoticeStrategy().apply { this.application = NoticeManager.application }
                NoticeManager.style = activityLifecycle ?: e_2(4)
            }

            // This runs on every main-process start, outside the one-time block, wrapping whatever
            // style is current with a 50 dp offset.
            NoticeManager.style = OffsetNoticeStyle(NoticeManager.style, SdkUtils.dpToPx(50))
            val appInitializer = AppInitializer.sharedInstance as AppInitializer

            ReportManager.init(
                appInitializer.app!!,
                ReportConfig(appInitializer.config?.getToken() ?: "", AppInitLambda.unitFactoryC),
                BuildConfig.DEBUG_LOG,
            )
            appInitializer.initSdks()
        }
    }
}
