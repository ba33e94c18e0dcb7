/*
 * Keeps four loosely typed fields, and each constructor and method reads them as a different type.
 * The same object serves as a cellular network requester, a Glide registry supplier guarded
 * against re-entry, a connectivity monitor with a default-network callback, and a disk-cache entry
 * editor. Which methods work depends on which constructor filled the fields, because a cast that
 * meets the wrong type throws ClassCastException. networkAvailable serves as the "building now"
 * flag in get() and as the last known connectivity in register().
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.tracing.Trace
import app.cache.CacheEntry
import app.cache.DiskCache
import app.supplier.ValueSupplier
import app.task.IntervalConfig
import app.task.NetworkCallbackListener
import app.util.RegistryInit
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.FrameworkConnectivityMonitor
import com.bumptech.glide.module.GlideModule
import java.io.File
import java.io.IOException

/**
 * The library roles the first commit merged into ConnectivityMonitor (a cellular network request,
 * Glide's connectivity monitor and registry supplier, a disk-cache editor). No app code uses them
 * and their types are not in this project, so this file stays out of the build (build/excluded.txt).
 */
class ConnectivityMonitorInternals : ValueSupplier, FrameworkConnectivityMonitor {
    @JvmField var networkAvailable = false
    @JvmField var connectivityManager: Any? = null
    @JvmField var payload: Any? = null
    @JvmField var callback: Any? = null

    constructor() {
        // The values are in milliseconds: 3300000 ms is 55 minutes and 40000 ms is 40 seconds.
        val chinaMobileConfig = IntervalConfig(3300000L) // 55分钟
        val chinaTelecomConfig = IntervalConfig(3300000L) // 55分钟
        val chinaUnicomConfig = IntervalConfig(40000L) // 40秒
        networkAvailable = false
        // The three configs go into connectivityManager, payload and callback, in that order.
        connectivityManager = chinaMobileConfig
        payload = chinaTelecomConfig
        callback = chinaUnicomConfig
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        callback = cache
        connectivityManager = entry
        // A readable entry needs no written flags, so payload stays null. Otherwise it gets one
        // flag per cache value; for example, valueCount 2 gives [false, false].
        payload = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Gets the ConnectivityManager from the supplier held in payload and removes the callback that
     * register() added.
     */
    override fun unregister() {
        ((payload as ValueSupplier).get() as ConnectivityManager)
            .unregisterNetworkCallback(callback as ConnectivityManager.NetworkCallback)
    }

    /**
     * Gives the listener a cellular network: the cached one when it is still usable, or else the
     * result of a new request. It gives null when there is no manager or the request throws.
     */
    fun fetchNetwork(listener: NetworkCallbackListener) {
        val manager = connectivityManager as ConnectivityManager?
        if (manager != null) {
            val network = payload as Network?
            if (network != null && !networkAvailable) {
                val networkInfo = manager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.isAvailable) {
                    listener.onNetworkResult(payload as Network?)
                    return
                }
            }
            val oldCallback = callback as ConnectivityManager.NetworkCallback?
            if (oldCallback != null) {
                // Any earlier callback is unregistered first; if that throws, the field is
                // cleared.
                try {
                    manager.unregisterNetworkCallback(oldCallback)
                } catch (e: Exception) {
                    callback = null
                }
            }
            val request: NetworkRequest = NetworkRequest.Builder().addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
            // The callback is stored before requestNetwork is called, so a later call can
            // unregister it. On success the method returns without calling the listener itself;
            // NetworkCallbackImpl holds the listener.
            val newCallback = NetworkCallbackImpl(this, listener)
            callback = newCallback
            try {
                manager.requestNetwork(request, newCallback)
                return
            } catch (e: Exception) {
            }
        }
        // Reached when there is no manager or when requestNetwork threw.
        listener.onNetworkResult(null)
    }

    @Throws(IOException::class)
    fun flush() {
        DiskCache.completeEdit(callback as DiskCache, this, false)
    }

    val file: File
        get() {
            // Locking on the cache keeps the editor check and the flag write together with respect
            // to other code that locks the same cache.
            return synchronized(callback as DiskCache) {
                val entry = connectivityManager as CacheEntry
                // Only the entry's current editor may get its file; any other editor gets
                // IllegalStateException.
                if (entry.currentEditor !== this) {
                    throw IllegalStateException()
                }
                // For an entry that is not yet readable, value 0 is marked as written in the flag
                // array.
                if (!entry.readable) {
                    (payload as BooleanArray)[0] = true
                }

                val file = entry.dirtyFiles[0]
                val dir = (callback as DiskCache).directory
                // The cache directory is created before the dirty file for value 0 is returned.
                dir.mkdirs()
                file
            }
        }

    override fun get(): Any {
        // A get() already in progress has set networkAvailable, so a nested call fails at once
        // instead of recursing.
        if (networkAvailable) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, "
                        + "Make sure you're using the provided Registry rather calling glide.getRegistry()!"
            )
        }
        Trace.beginSection("Glide registry")
        networkAvailable = true
        @Suppress("UNCHECKED_CAST")
        return try {
            // Here connectivityManager and payload are read as the Glide instance and the module
            // list. The finally block clears the flag and ends the trace section even when
            // building throws.
            RegistryInit.createRegistry(connectivityManager as Glide?, payload as List<GlideModule>?)
        } finally {
            networkAvailable = false
            Trace.endSection()
        }
    }

    override fun register(): Boolean {
        // Records whether an active network exists before the callback is registered.
        networkAvailable = ((payload as ValueSupplier).get() as ConnectivityManager).activeNetwork != null
        try {
            ((payload as ValueSupplier).get() as ConnectivityManager)
                .registerDefaultNetworkCallback(callback as ConnectivityManager.NetworkCallback)
            return true
        } catch (e: RuntimeException) {
            // A RuntimeException from registration is logged only when WARN logging is enabled for
            // this tag, and false tells the caller that no callback was registered.
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            return false
        }
    }
}
