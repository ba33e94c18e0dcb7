package net

import android.net.ConnectivityManager

object HonorSessionChecker {
    /** The connectivity service, kept after its first lookup. */
    var connectivityManager: ConnectivityManager? = null
}
