// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Binds the custom layout registered with AuthRegisterXmlConfig once the auth page inflates it.
 * The stand-in never shows the page (no carrier network here), so onViewCreated is not called.
 */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
