package app.subscribe.ui

import android.net.ConnectivityManager
import android.net.Network
import app.device2.NetworkStateMonitor
import app.network2.NetworkConnectivityChecker

/**
 * The type selects how target is notified, so target must be of the class that branch casts to.
 * Type 1 and the other types are in NetworkStateCallbackInternals.kt, out of the build.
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
            2 -> {
                super.onAvailable(network)
                target as NetworkConnectivityChecker
            }
            3 -> {
                super.onAvailable(network)
                (target as NetworkStateMonitor).networkAvailable = true
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                super.onLost(network)
                (target as NetworkMonitor).connected = false
            }
            2 -> {
                super.onLost(network)
                target as NetworkConnectivityChecker
            }
            3 -> {
                super.onLost(network)
                (target as NetworkStateMonitor).networkAvailable = false
            }
        }
    }
}
