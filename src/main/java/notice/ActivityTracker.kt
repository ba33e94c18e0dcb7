/*
 * Create and resume both overwrite topActivity, so it follows the latest activity to do either.
 * Destroy clears it only when the destroyed activity is the one held, so finishing an older
 * activity never drops a newer one. It tracks nothing until registered as the Application's
 * lifecycle callbacks.
 */
package notice

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activity last created or resumed; cleared when that activity is destroyed.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var topActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity === activity) topActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Built with the class, so every caller of getInstance shares one tracker.
         */
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance
    }
}
