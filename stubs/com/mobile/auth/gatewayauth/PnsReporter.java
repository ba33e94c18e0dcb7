// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** The SDK's logger: when enabled, the stand-in logs each result it reports. */
public final class PnsReporter {
    private boolean enabled;

    public void setLoggerEnable(boolean enable) {
        enabled = enable;
    }

    void log(String msg) {
        if (enabled) Log.d("PhoneNumberAuthHelper", msg);
    }
}
