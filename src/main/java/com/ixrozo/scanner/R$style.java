/*
 * Holds the int IDs of style and theme resources, passed to calls such as setTheme, Dialog
 * constructors or Window.setWindowAnimations. A theme given to setTheme must be applied before the
 * first view is inflated, because views read theme attributes when they are created.
 */
package com.ixrozo.scanner;

public final class R$style {
    public static final int AppDialog = 2131951627;
    public static final int AppTheme = 2131951628;
    public static final int Base_Theme_IxrozoScanner = 2131951708;
    public static final int CustomDialog = 2131951924;
    public static final int CustomLoginWarnDialogStyle = 2131951925;
    public static final int DialogBottomAnim = 2131951928;
    public static final int PermissionDecDialogStyle = 2131951967;
    public static final int PermissionXDefaultDialog = 2131951968;
    public static final int PostSplashScreenTheme = 2131951985;
    public static final int SplashAppTheme = 2131952066;
    public static final int TapPopupAnimation = 2131952073;
    public static final int Theme_AppCompat_Translucent_Splash = 2131952216;
    public static final int Theme_CustomDialog = 2131952217;
    public static final int circleImgStyle = 2131952816;
    public static final int roundedCorner4 = 2131952824;
    public static final int roundedCorner6 = 2131952825;
}
