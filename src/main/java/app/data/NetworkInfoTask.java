package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.session.CryptoUtils;
import app.session.LoginSessionState;

import java.util.concurrent.Callable;

/**
 * Loader chosen by mode: 0 returns Wi-Fi connection info, 1 returns the session string, and any
 * other value returns the active network info.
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
            case 1:
                String str = null;
                // The lock on CryptoUtils.class serializes loading and reading the session. A null
                // context or a main-thread call throws before any read.
                synchronized (CryptoUtils.class) {
                    if (context != null) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            CryptoUtils.ensureLoaded();
                            LoginSessionState LoginSdkSession = CryptoUtils.session;
                            if (LoginSdkSession != null) {
                                try {
                                    str = LoginSdkSession.read(context);
                                } catch (Exception unused) {
                                    // A failed read yields null.
                                }
                            }
                        } else {
                            throw new IllegalStateException("Cannot be called from the main thread");
                        }
                    } else {
                        throw new RuntimeException("Context is null");
                    }
                }
                return str;
            default:
                return ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        }
    }
}
