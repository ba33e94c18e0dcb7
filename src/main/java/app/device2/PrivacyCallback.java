/*
 * Callback that reports one_key_login as the chosen login type to the registered login callback;
 * its Kotlin result is null.
 */
package app.device2;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.jvm.functions.Function0;

public final class PrivacyCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PhoneLoginHelper.INSTANCE.getPlCallback().onLoginTypeSelected("one_key_login");
        return null;
    }
}
