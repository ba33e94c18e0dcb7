/*
 * Sets up the custom views of the login page once they are created. Each alternative login entry
 * is shown or hidden according to a flag and given a click handler. The close button and the
 * entries behind showHuaweiLogin and the SMS flag use ClickHandler codes 0, 1 and 2, bound to this
 * delegate. The other three entries use TypedClickListener codes 1, 2 and 3, which hold no
 * reference to the delegate.
 */
package app.device2;

import android.view.View;

import clicks.TypedClickListener;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class PhoneLoginViewDelegate extends AbstractPnsViewDelegate {
    public final LoginConfig config;

    public PhoneLoginViewDelegate(LoginConfig loginConfig) {
        this.config = loginConfig;
    }

    @Override // com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
    public final void onViewCreated(View view) {
        findViewById(R.id.ivPlClose).setOnClickListener(new ClickHandler(0, this));
        View honorLoginView = findViewById(R.id.llPlHonorLogin);
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden entries take up no space.
        honorLoginView.setVisibility(this.config.showHonorLogin ? 0 : 8);
        honorLoginView.setOnClickListener(new TypedClickListener(1));
        View huaweiLoginView = findViewById(R.id.llPlHuaWeiLogin);
        huaweiLoginView.setVisibility(this.config.showHuaweiLogin ? 0 : 8);
        huaweiLoginView.setOnClickListener(new ClickHandler(1, this));
        View smsLoginView = findViewById(R.id.llPlSmsLogin);
        // Reversed compared with the other entries: the SMS entry follows a global flag in
        // PhoneLoginHelper rather than the config, and it hides when that flag is true.
        smsLoginView.setVisibility(PhoneLoginHelper.INSTANCE.getShowNoSmsLogin() ? 8 : 0);
        smsLoginView.setOnClickListener(new ClickHandler(2, this));
        View aliPayLoginView = findViewById(R.id.llPLAliPayLogin);
        aliPayLoginView.setVisibility(this.config.showAliPayLogin ? 0 : 8);
        aliPayLoginView.setOnClickListener(new TypedClickListener(2));
        View wxLoginView = findViewById(R.id.llPlWX);
        wxLoginView.setVisibility(this.config.showWxLogin ? 0 : 8);
        wxLoginView.setOnClickListener(new TypedClickListener(3));
    }
}
