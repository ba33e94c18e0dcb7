/*
 * Tracks whether the active network has capability 12. It seeds a connected flag at construction
 * and, on API level 24 and later, registers a callback that receives this instance. One instance
 * is created lazily, under a lock, through the instance field. The connectivity service is looked
 * up from SubInitManager.appContext, so that context must be set before first access.
 */
package app.subscribe.ui;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.base.subscribe.SubInitManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * 网络连接状态监听器
 */
public final class NetworkMonitor {
    public boolean connected;
    public final ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService(SubInitManager.appContext, ConnectivityManager.class);

    public final NetworkStateCallback networkCallback;

    public static final Lazy<NetworkMonitor> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, EntityFactory.INSTANCE);


    public NetworkMonitor() {
        boolean hasInternet = false;
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null && capabilities.hasCapability(12)) {
                hasInternet = true;
            }
        }
        connected = hasInternet;

        networkCallback = new NetworkStateCallback(0, this);
        // registerDefaultNetworkCallback exists only from API level 24. Older devices get no
        // callback, and isConnected queries the service instead.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= 24) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }


    public final boolean isConnected() {
        boolean hasInternet = false;
        if (Build.VERSION.SDK_INT >= 24) {
            // Returns the cached flag. This class writes it only in the constructor, so it stays
            // current only if code holding this instance, such as the callback, updates it.
            return this.connected;
        }
        //手机版本小于7.0，直接查询当前网络
        if (this.connectivityManager != null) {
            NetworkCapabilities capabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
            if (capabilities != null && capabilities.hasCapability(12)) {
                hasInternet = true;
            }
        }
        return hasInternet;
    }
}
