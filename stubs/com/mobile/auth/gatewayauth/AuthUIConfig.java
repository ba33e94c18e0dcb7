// Stand-in for Alibaba Cloud number verification SDK (com.mobile.auth.gatewayauth): not served on Maven Central.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

/**
 * Look of the SDK's auth page. The stand-in's plain page uses the login button's text; the builder
 * accepts the other settings the callers make and keeps none.
 */
public final class AuthUIConfig {
    String logBtnText;

    public static final class Builder {
        private String logBtnText;

        public Builder setPrivacyOffsetY(int a) { return this; }
        public Builder setAppPrivacyOne(String a, String b) { return this; }
        public Builder setAppPrivacyTwo(String a, String b) { return this; }
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setLogBtnToastHidden(boolean a) { return this; }
        public Builder setPrivacyMargin(int a) { return this; }
        public Builder setUncheckedImgPath(String a) { return this; }
        public Builder setCheckedImgPath(String a) { return this; }
        public Builder setBottomNavColor(int a) { return this; }
        public Builder setStatusBarColor(int a) { return this; }
        public Builder setWebViewStatusBarColor(int a) { return this; }
        public Builder setNavHidden(boolean a) { return this; }
        public Builder setSwitchAccHidden(boolean a) { return this; }
        /**
         * The flag is dropped: in the SDK an unchecked privacy box keeps login blocked, with a
         * toast or the privacy alert, while the login button here issues a token whatever this is
         * set to.
         */
        public Builder setPrivacyState(boolean a) { return this; }
        public Builder setLogoHidden(boolean a) { return this; }
        public Builder setNumFieldOffsetY(int a) { return this; }
        public Builder setNumberSizeDp(int a) { return this; }
        public Builder setNumberColor(int a) { return this; }
        public Builder setNumberTypeface(Typeface a) { return this; }
        public Builder setSloganOffsetY(int a) { return this; }
        public Builder setSloganTextSizeDp(int a) { return this; }
        public Builder setSloganTextColor(int a) { return this; }
        public Builder setLogBtnOffsetY(int a) { return this; }
        public Builder setLogBtnHeight(int a) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int a) { return this; }
        public Builder setLogBtnTextSizeDp(int a) { return this; }
        public Builder setLogBtnText(String a) { logBtnText = a; return this; }
        public Builder setLogBtnTextColor(int a) { return this; }
        public Builder setLogBtnBackgroundPath(String a) { return this; }
        public Builder setLightColor(boolean a) { return this; }
        public Builder setPageBackgroundPath(String a) { return this; }
        public Builder setAuthPageActIn(String a, String b) { return this; }
        public Builder setAuthPageActOut(String a, String b) { return this; }
        public Builder setVendorPrivacyPrefix(String a) { return this; }
        public Builder setVendorPrivacySuffix(String a) { return this; }
        public Builder setDialogHeight(int a) { return this; }
        public Builder setDialogBottom(boolean a) { return this; }
        public Builder setScreenOrientation(int a) { return this; }
        /**
         * No privacy alert is ever built here, so none of the setPrivacyAlert settings below has
         * any effect; in the SDK this shows the alert when login is pressed with the privacy box
         * unchecked.
         */
        public Builder setPrivacyAlertIsNeedShow(boolean a) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean a) { return this; }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean a) { return this; }
        public Builder setPrivacyAlertAlignment(int a) { return this; }
        public Builder setPrivacyAlertBackgroundColor(int a) { return this; }
        public Builder setPrivacyAlertWidth(int a) { return this; }
        public Builder setPrivacyAlertHeight(int a) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] a) { return this; }
        public Builder setPrivacyAlertMaskAlpha(float a) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int a) { return this; }
        public Builder setPrivacyAlertTitleTypeface(Typeface a) { return this; }
        public Builder setPrivacyAlertCloseBtnShow(boolean a) { return this; }
        public Builder setPrivacyAlertTitleContent(String a) { return this; }
        public Builder setPrivacyAlertTitleColor(int a) { return this; }
        public Builder setPrivacyAlertTitleOffsetY(int a) { return this; }
        public Builder setPrivacyAlertContentTextSize(int a) { return this; }
        public Builder setPrivacyAlertContentColor(int a) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int a) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int a) { return this; }
        public Builder setPrivacyAlertContentAlignment(int a) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int a) { return this; }
        public Builder setPrivacyAlertCloseImagPath(String a) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int a) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgPath(String a) { return this; }
        public Builder setPrivacyAlertBtnTextSize(int a) { return this; }
        public Builder setPrivacyAlertBtnWidth(int a) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int a) { return this; }
        public Builder setPrivacyAlertBtnHorizontalMargin(int a) { return this; }
        public Builder setPrivacyAlertBtnGrivaty(int[] a) { return this; }
        public Builder setPrivacyAlertBtnContent(String a) { return this; }
        public Builder setPrivacyAlertEntryAnimation(String a) { return this; }
        public Builder setPrivacyAlertExitAnimation(String a) { return this; }

        public AuthUIConfig create() {
            AuthUIConfig c = new AuthUIConfig();
            c.logBtnText = logBtnText;
            return c;
        }
    }
}
