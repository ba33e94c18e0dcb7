// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * One-key login through the carrier network. There is no carrier network here: the environment
 * check and every token request answer, on the main thread after the call returns, with
 * onTokenFailed and code 600008 (mobile network unavailable), so callers fall back to SMS login.
 * The auth page is never shown.
 */
public final class PhoneNumberAuthHelper {
    static final String CODE_NO_MOBILE_NETWORK = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call makes the given listener the current one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Views are only ever registered as XML layouts here; nothing else to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    /** No auth page or page loading indicator is ever open. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void fail() {
        String ret = new TokenRet(CODE_NO_MOBILE_NETWORK, "mobile network unavailable").toJsonString();
        main.post(() -> {
            reporter.log("onTokenFailed " + ret);
            TokenResultListener l = listener;
            if (l != null) l.onTokenFailed(ret);
        });
    }
}
