/*
 * Holds the int IDs of custom view attributes. The toolbar_bg, useFontName and seven wheelview
 * values appear again inside the R$styleable arrays, so an ID changed here must also change there.
 */
package com.ixrozo.scanner;

public final class R$attr {
    public static final int toolbar_bg = 2130904479;
    public static final int useFontName = 2130904533;
    public static final int wheelview_dividerColor = 2130904556;
    public static final int wheelview_dividerWidth = 2130904557;
    public static final int wheelview_gravity = 2130904558;
    public static final int wheelview_lineSpacingMultiplier = 2130904559;
    public static final int wheelview_textColorCenter = 2130904560;
    public static final int wheelview_textColorOut = 2130904561;
    public static final int wheelview_textSize = 2130904562;
}
