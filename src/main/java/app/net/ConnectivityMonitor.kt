package app.net

import android.content.Context
import android.net.ConnectivityManager

/**
 * The progress state of the phone-login web page (role 0: ConnectivityMonitor(0)). The first commit
 * merged it with library roles (network request, connectivity monitor, cache editor, registry
 * supplier); those are in ConnectivityMonitorInternals.kt, out of the build.
 */
class ConnectivityMonitor {

    // The four fields are shared by several roles (network request, connectivity
    // monitor, cache editor, registry supplier); each constructor sets them up for one.
    @JvmField
    var networkAvailable = false
    @JvmField
    var connectivityManager: Any? = null
    @JvmField
    var payload: Any? = null
    @JvmField
    var callback: Any? = null

    /**
     * Leaves every field at its default. getInstance fills in connectivityManager afterwards.
     */
    constructor(mode: Int)

    companion object {
        @JvmField
        @Volatile
        var mInstance: ConnectivityMonitor? = null

        // Uses double-checked locking on the volatile field, so only one instance is built. If the
        // service lookup throws, the instance is still kept with a null manager, and fetchNetwork
        // then always answers null.
        @JvmStatic
        fun getInstance(context: Context): ConnectivityMonitor? {
            if (mInstance == null) {
                synchronized(ConnectivityMonitor::class.java) {
                    if (mInstance == null) {
                        val monitor = ConnectivityMonitor(0)
                        try {
                            monitor.connectivityManager = context.getSystemService(
                                Context.CONNECTIVITY_SERVICE
                            ) as ConnectivityManager?
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mInstance = monitor
                    }
                }
            }

            return mInstance
        }
    }
}
