package app.subscribe.ui

import android.net.ConnectivityManager
import android.net.Network
import app.connectivity.NetworkCallbackTarget
import app.device2.NetworkStateMonitor
import app.network2.NetworkConnectivityChecker
import app.util.Utils

/**
 * The type selects how target is notified, so target must be of the class that branch casts to.
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback {
    val type: Int
    val target: Any

    constructor(type: Int,target:Any) {
        this.target = target
        this.type = type
    }

    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                super.onAvailable(network)
                (target as NetworkMonitor).connected = true
            }
            // Type 1 skips super and posts to the main handler with true on available.
            1 -> Utils.mainHandler().post(com.bumptech.glide.manager.q_2(this, 0, true))
            2 -> {
                super.onAvailable(network)
                target as NetworkConnectivityChecker
            }
            3 -> {
                super.onAvailable(network)
                (target as NetworkStateMonitor).networkAvailable = true
            }
            else -> {
                super.onAvailable(network)
                target as NetworkCallbackTarget
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                super.onLost(network)
                (target as NetworkMonitor).connected = false
            }
            // This mirrors type 1 in onAvailable, posting false when the network is lost.
            1 -> Utils.mainHandler().post(com.bumptech.glide.manager.q_2(this, 0, false))
            2 -> {
                super.onLost(network)
                target as NetworkConnectivityChecker
            }
            3 -> {
                super.onLost(network)
                (target as NetworkStateMonitor).networkAvailable = false
            }
            else -> {
                super.onLost(network)
                target as NetworkCallbackTarget
            }
        }
    }
}
