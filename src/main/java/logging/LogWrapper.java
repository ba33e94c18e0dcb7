/*
 * Process-wide logger that sends error, info and warning messages either to
 * ServiceVerifyLogAdaptor or to android.util.Log. The choice is made once in the static
 * initializer, by checking whether the LogAdaptor class can be loaded, and every method then
 * branches on that flag.
 */
package logging;

import android.util.Log;

public final class LogWrapper {
    public static final LogWrapper instance;
    public boolean hasLogAdaptor;

    public final void error(String tag, String msg) {
        if (this.hasLogAdaptor) {
            ServiceVerifyLogAdaptor.instance.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public final void errorWithException(String tag, String msg, Exception e) {
        if (this.hasLogAdaptor) {
            ServiceVerifyLogAdaptor.instance.e(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }

    public final void info(String tag, String msg) {
        if (this.hasLogAdaptor) {
            ServiceVerifyLogAdaptor.instance.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Uses the fixed tag X509CertUtil, so callers pass only the message.
     */
    public final void warn(String msg) {
        if (this.hasLogAdaptor) {
            ServiceVerifyLogAdaptor.instance.w("X509CertUtil", msg);
        } else {
            Log.w("X509CertUtil", msg);
        }
    }

    static {
        LogWrapper wrapper = new LogWrapper();

        // The Huawei log adaptor is optional; fall back to android.util.Log when it is missing
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            wrapper.hasLogAdaptor = true;
        } catch (ClassNotFoundException e) {
            wrapper.hasLogAdaptor = false;
        }

        instance = wrapper;
    }
}
