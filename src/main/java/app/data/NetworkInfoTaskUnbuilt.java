// Kept out of the build (build/excluded.txt): mode 1 of app.data.NetworkInfoTask, moved here as it
// stood. It reads the login session through app.session.CryptoUtils and LoginSessionState, which
// are not in the tree; nothing creates a NetworkInfoTask.
package app.data;

import android.content.Context;
import android.os.Looper;

import app.session.CryptoUtils;
import app.session.LoginSessionState;

final class NetworkInfoTaskUnbuilt {
    static Object call(int mode, Context context) {
        switch (mode) {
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
        }
        return null;
    }
}
