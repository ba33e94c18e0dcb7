/*
 * Inflates sub_activity_ali_login and looks up its four views once in the constructor. Callers
 * then read the public fields instead of searching the view tree each time.
 */
package com.base.subscribe.module.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

/** The Alipay sign-in page (sub_activity_ali_login). */
public final class AliLoginBinding implements ViewBinding {
    private final View root;
    public final View back;
    public final View btnLogin;
    public final CheckBox checkBox;
    public final TextView tvAgreement;

    private AliLoginBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        btnLogin = root.findViewById(R.id.btn_login);
        checkBox = root.findViewById(R.id.check_box);
        tvAgreement = root.findViewById(R.id.tv_agreement);
    }

    @NonNull
    public static AliLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent and not attached; the caller passes the root to
        // setContentView, which places it in the window.
        return new AliLoginBinding(inflater.inflate(R.layout.sub_activity_ali_login, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
