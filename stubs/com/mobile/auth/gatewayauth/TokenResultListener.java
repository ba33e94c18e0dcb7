// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as JSON strings (see model.TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
