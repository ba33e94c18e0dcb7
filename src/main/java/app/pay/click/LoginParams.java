/*
 * Immutable pairing of an Activity with the LoginListener to notify, both set once at
 * construction.
 */
package app.pay.click;

import android.app.Activity;

import com.tools.pay.LoginListener;

public final class LoginParams {
    public final Activity activity;
    public final LoginListener listener;

    public LoginParams(final Activity activity, final LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
