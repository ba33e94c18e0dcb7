/*
 * Provides one shared checker, created lazily on first access, that gets the connectivity service
 * through the context held by CoroutineLauncher, works out whether the active network offers
 * internet access and then builds a NetworkStateCallback with code 2 and this checker.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import app.coroutine.CoroutineLauncher
import app.subscribe.ui.NetworkStateCallback

class NetworkConnectivityChecker {

    companion object {
        /**
         * SYNCHRONIZED lets only one thread run the initializer, so concurrent first accesses
         * share a single instance.
         */
        val instance: Lazy<NetworkConnectivityChecker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkConnectivityChecker()
        }
    }

    val callback: NetworkStateCallback

    val connectivityManager: ConnectivityManager? = ContextCompat.getSystemService(
        CoroutineLauncher.mContext, ConnectivityManager::class.java
    )

    init {
        // 检查当前网络状态
        val isNetworkAvailable = when {
            connectivityManager == null -> {
                false
            }

            // Versions above M (API 24 and later) ask NetworkCapabilities for internet capability,
            // while older ones fall back to the deprecated NetworkInfo query; a missing
            // capabilities object counts as unavailable.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> {
                // 通过 NetworkCapabilities 检测网络是否可用
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }

            else -> {
                @Suppress("DEPRECATION") connectivityManager.activeNetworkInfo?.isAvailable ?: false
            }
        }

        callback = NetworkStateCallback(2, this)
    }
}
