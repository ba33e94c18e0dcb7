/*
 * Holds the int IDs of dimension resources for Resources.getDimension, getDimensionPixelSize and
 * getDimensionPixelOffset, which convert the stored size to pixels for the current screen density.
 * The int is the key, not a size. Using it directly as a pixel count gives a width of over two
 * billion pixels.
 */
package com.ixrozo.scanner;

public final class R$dimen {
    /**
     * getDimensionPixelSize rounds to whole pixels and returns at least 1 for any non-zero size,
     * while getDimensionPixelOffset truncates. A size below one pixel therefore comes out as 1
     * from the first call and 0 from the second.
     */
    public static final int ai_dimen_0 = 2131099729;
    public static final int ai_dimen_0_33 = 2131099730;
    public static final int ai_dimen_10 = 2131099731;
    public static final int ai_dimen_11 = 2131099732;
    public static final int ai_dimen_116 = 2131099733;
    public static final int ai_dimen_12 = 2131099734;
    public static final int ai_dimen_13 = 2131099735;
    public static final int ai_dimen_13_3 = 2131099736;
    public static final int ai_dimen_14 = 2131099737;
    public static final int ai_dimen_15 = 2131099738;
    public static final int ai_dimen_150 = 2131099739;
    public static final int ai_dimen_16 = 2131099740;
    public static final int ai_dimen_17 = 2131099741;
    public static final int ai_dimen_18 = 2131099742;
    public static final int ai_dimen_19 = 2131099743;
    public static final int ai_dimen_194 = 2131099744;
    public static final int ai_dimen_2 = 2131099745;
    public static final int ai_dimen_20 = 2131099746;
    public static final int ai_dimen_21 = 2131099747;
    public static final int ai_dimen_210 = 2131099748;
    public static final int ai_dimen_23 = 2131099749;
    public static final int ai_dimen_24 = 2131099750;
    public static final int ai_dimen_26 = 2131099751;
    public static final int ai_dimen_266_7 = 2131099752;
    public static final int ai_dimen_280 = 2131099753;
    public static final int ai_dimen_29 = 2131099754;
    public static final int ai_dimen_3 = 2131099755;
    public static final int ai_dimen_30 = 2131099756;
    public static final int ai_dimen_32 = 2131099757;
    public static final int ai_dimen_33_3 = 2131099758;
    public static final int ai_dimen_34 = 2131099759;
    public static final int ai_dimen_4 = 2131099760;
    public static final int ai_dimen_42 = 2131099761;
    public static final int ai_dimen_44 = 2131099762;
    public static final int ai_dimen_46 = 2131099763;
    public static final int ai_dimen_48 = 2131099764;
    public static final int ai_dimen_49 = 2131099765;
    public static final int ai_dimen_4_67 = 2131099766;
    public static final int ai_dimen_5 = 2131099767;
    public static final int ai_dimen_50 = 2131099768;
    public static final int ai_dimen_52 = 2131099769;
    public static final int ai_dimen_55 = 2131099770;
    public static final int ai_dimen_56 = 2131099771;
    public static final int ai_dimen_6 = 2131099772;
    public static final int ai_dimen_60 = 2131099773;
    public static final int ai_dimen_64 = 2131099774;
    public static final int ai_dimen_7 = 2131099775;
    public static final int ai_dimen_78 = 2131099776;
    public static final int ai_dimen_8 = 2131099777;
    /**
     * The app_dp_* entries are a separate set from the ai_dimen_* entries. Pairs with the same
     * trailing name have different IDs, such as ai_dimen_116 (2131099733) and app_dp_116
     * (2131099783), so changing one resource leaves the other as it was.
     */
    public static final int app_dp_0_5 = 2131099781;
    public static final int app_dp_1 = 2131099782;
    public static final int app_dp_116 = 2131099783;
    public static final int app_dp_12 = 2131099784;
    public static final int app_dp_13 = 2131099785;
    public static final int app_dp_14 = 2131099786;
    public static final int app_dp_140 = 2131099787;
    public static final int app_dp_160 = 2131099788;
    public static final int app_dp_17 = 2131099789;
    public static final int app_dp_19 = 2131099790;
    public static final int app_dp_1_5 = 2131099791;
    public static final int app_dp_2 = 2131099792;
    public static final int app_dp_22 = 2131099793;
    public static final int app_dp_256 = 2131099794;
    public static final int app_dp_260 = 2131099795;
    public static final int app_dp_270 = 2131099796;
    public static final int app_dp_28 = 2131099797;
    public static final int app_dp_280 = 2131099798;
    public static final int app_dp_296 = 2131099799;
    public static final int app_dp_3 = 2131099800;
    public static final int app_dp_31 = 2131099801;
    public static final int app_dp_36 = 2131099802;
    public static final int app_dp_40 = 2131099803;
    public static final int app_dp_400 = 2131099804;
    public static final int app_dp_45 = 2131099805;
    public static final int app_dp_56 = 2131099806;
    public static final int app_dp_58 = 2131099807;
    public static final int app_dp_6 = 2131099808;
    public static final int app_dp_9 = 2131099809;
}
