// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the SDK's own auth page controls. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
