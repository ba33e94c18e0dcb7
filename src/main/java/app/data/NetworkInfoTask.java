package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.concurrent.Callable;

/**
 * Loader chosen by mode: 0 returns Wi-Fi connection info, and any other value returns the active
 * network info. Mode 1 (the session string) is kept out of the build: NetworkInfoTaskUnbuilt.
 */
public final class NetworkInfoTask implements Callable {
    public final int mode;
    public final Context context;

    public NetworkInfoTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                // The system service comes from the application context, not from the context
                // passed in.
                return ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
            default:
                return ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        }
    }
}
