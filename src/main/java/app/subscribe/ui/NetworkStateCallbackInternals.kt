// Kept out of the build (build/excluded.txt): type 1 and the other types of
// app.subscribe.ui.NetworkStateCallback, moved here as they stood. Type 1 posts through
// app.util.Utils' main handler and com.bumptech.glide.manager.q_2, the others notify an
// app.connectivity.NetworkCallbackTarget, none of which is in the tree; the monitors in the build
// create types 0, 2 and 3 only.
package app.subscribe.ui

import android.net.ConnectivityManager
import android.net.Network
import app.connectivity.NetworkCallbackTarget
import app.util.Utils

class NetworkStateCallbackInternals(val type: Int, val target: Any) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (type) {
            // Type 1 skips super and posts to the main handler with true on available.
            1 -> Utils.mainHandler().post(com.bumptech.glide.manager.q_2(this, 0, true))
            else -> {
                super.onAvailable(network)
                target as NetworkCallbackTarget
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            // This mirrors type 1 in onAvailable, posting false when the network is lost.
            1 -> Utils.mainHandler().post(com.bumptech.glide.manager.q_2(this, 0, false))
            else -> {
                super.onLost(network)
                target as NetworkCallbackTarget
            }
        }
    }
}
