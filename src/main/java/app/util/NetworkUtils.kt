package app.util

import android.net.ConnectivityManager

object NetworkUtils {
    /** Looked up once by its first user and shared after that. */
    @JvmField var connectivityManager: ConnectivityManager? = null
}
