// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One-key login through the carrier network. The carrier is a setting: -Dstandin.phone, this
 * machine's number. Without it there is no carrier network: the environment check and every token
 * request answer, on the main thread after the call returns, with onTokenFailed and code 600008, so
 * callers fall back to SMS login. With it, getLoginToken opens a plain auth page over the activity
 * (the masked number, the login button {@code pns_login_button}, the app's registered layout) and
 * reports 600001; the login button reports 600000 with a one-use token for the number, which the
 * carrier records (system property standin.pnsTokens, token to number) for the login server to
 * check; leaving the page with back reports 700000.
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
    private Dialog page;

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
        if (number() == null) fail();
        else main.post(() -> report(true, new TokenRet("600024", "one-key login available")));
    }

    public void getLoginToken(Context context, int timeoutMs) {
        String phone = number();
        if (phone == null || !(context instanceof Activity)) fail();
        else main.post(() -> showPage((Activity) context, phone));
    }

    public void quitLoginPage() {
        if (page != null) page.dismiss();
        page = null;
    }

    /** The configured number, digits only; null when none is set. */
    private static String number() {
        String phone = System.getProperty("standin.phone", "").replaceAll("\\D", "");
        return phone.length() < 7 ? null : phone;
    }

    @SuppressWarnings("unchecked")
    private void showPage(Activity activity, String phone) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(activity);
        number.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        number.setTextSize(30);
        number.setGravity(Gravity.CENTER);
        root.addView(number);
        Button login = new Button(activity);
        login.setId(activity.getResources().getIdentifier("pns_login_button", "id", activity.getPackageName()));
        login.setText(uiConfig != null && uiConfig.logBtnText != null ? uiConfig.logBtnText : "OK");
        root.addView(login);
        if (xmlConfig != null) {
            View custom = LayoutInflater.from(activity).inflate(xmlConfig.layoutId, root, false);
            root.addView(custom);
            xmlConfig.delegate.attach(custom);
        }
        login.setOnClickListener(v -> {
            String token = UUID.randomUUID().toString();
            ((Map<String, String>) System.getProperties()
                    .computeIfAbsent("standin.pnsTokens", k -> new ConcurrentHashMap<String, String>())).put(token, phone);
            report(true, new TokenRet("600000", "token issued", token));
        });
        page = new Dialog(activity);
        page.setContentView(root);
        page.setOnCancelListener(d -> {
            page = null;
            report(false, new TokenRet("700000", "user cancelled"));
        });
        page.show();
        report(true, new TokenRet("600001", "auth page shown"));
    }

    private void report(boolean success, TokenRet result) {
        String ret = result.toJsonString();
        reporter.log((success ? "onTokenSuccess " : "onTokenFailed ") + ret);
        TokenResultListener l = listener;
        if (l == null) return;
        if (success) l.onTokenSuccess(ret);
        else l.onTokenFailed(ret);
    }

    public void hideLoginLoading() {
    }

    private void fail() {
        main.post(() -> report(false, new TokenRet(CODE_NO_MOBILE_NETWORK, "mobile network unavailable")));
    }
}
