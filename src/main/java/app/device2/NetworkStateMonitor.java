/*
 * Process-wide singleton, created lazily, that tracks whether the default network has capability
 * 12. The constructor checks the active network once to set networkAvailable and then registers a
 * default-network callback, bound to this instance, for later updates. getInstance builds the
 * instance on first use under synchronized lazy initialization. The connectivityManager field
 * reads PhoneLoginHelper.application at that moment.
 */
package app.device2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import app.subscribe.ui.NetworkStateCallback;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkStateMonitor {
    public static final Lazy lazyInstance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NewInstanceSupplier.INSTANCE);
    public final ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService(PhoneLoginHelper.application, ConnectivityManager.class);
    public boolean networkAvailable;

    public static NetworkStateMonitor getInstance() {
        return (NetworkStateMonitor) lazyInstance$delegate.getValue();
    }

    public NetworkStateMonitor() {
        boolean hasCapability = false;
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // A missing service, no active network or null capabilities all leave the flag false.
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                hasCapability = true;
            }
        }
        this.networkAvailable = hasCapability;
        // Registered, so networkAvailable follows the default network (the first commit created
        // the callback without registering it).
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback(3, this));
        }
    }
}
