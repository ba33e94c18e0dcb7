/*
 * Pairs arrays of attribute IDs with index constants named Array_attribute, for reading a view's
 * XML attributes through obtainStyledAttributes and a TypedArray. Each index is the position of
 * that attribute's ID inside its array.
 */
package com.ixrozo.scanner;

public final class R$styleable {
    /**
     * The array holds only R$attr.toolbar_bg (2130904479), so AIToolBar_toolbar_bg is 0.
     */
    public static final int[] AIToolBar = { 2130904479 };
    public static final int AIToolBar_toolbar_bg = 0;
    public static final int[] FontTextView = { 2130904533 };
    public static final int FontTextView_useFontName = 0;
    /**
     * The seven entries equal R$attr.wheelview_dividerColor through wheelview_textSize, in that
     * order. For example, pickerview_wheelview_textSize is 6, and pickerview[6] is 2130904562, the
     * R$attr.wheelview_textSize value. Reordering the array without renumbering the constants
     * makes TypedArray reads return a different attribute.
     */
    public static final int[] pickerview = { 2130904556, 2130904557, 2130904558, 2130904559, 2130904560, 2130904561, 2130904562 };
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
}
