/*
 * Maps colour resource names to the int IDs that Resources.getColor, ContextCompat.getColor and
 * similar calls accept. Each int is a lookup key, not a colour. Passing one straight to a method
 * that expects an ARGB colour, such as setTextColor(int) or setBackgroundColor, paints an
 * unrelated colour instead of the named one.
 */
package com.ixrozo.scanner;

public final class R$color {
    /**
     * black and colorBlack are separate entries with different IDs (2131034146 and 2131034170),
     * and so are white and colorWhite further down. A view set from one of a pair does not follow
     * edits made to the other.
     */
    public static final int black = 2131034146;
    public static final int colorBlack = 2131034170;
    public static final int colorPrimary = 2131034171;
    public static final int colorPrimaryVariant = 2131034173;
    public static final int colorTransl = 2131034174;
    public static final int colorTransparent = 2131034176;
    public static final int colorWhite = 2131034177;
    /**
     * From here on, the number in each name is only part of the key. getColor returns whatever
     * value the resource holds, and nothing in this class ties that value to the name.
     */
    public static final int color_00A193 = 2131034179;
    public static final int color_03CDAD = 2131034180;
    public static final int color_041127 = 2131034181;
    public static final int color_0660FC = 2131034182;
    public static final int color_1D242F = 2131034183;
    public static final int color_20_black = 2131034184;
    public static final int color_212121 = 2131034185;
    public static final int color_23c68d = 2131034186;
    public static final int color_2AB2FD = 2131034189;
    public static final int color_2B0800 = 2131034190;
    public static final int color_2CBD8E = 2131034191;
    public static final int color_2E76FD = 2131034192;
    public static final int color_30_black = 2131034194;
    public static final int color_31a1f2 = 2131034195;
    public static final int color_32c5ff = 2131034196;
    public static final int color_333333 = 2131034197;
    public static final int color_33ffc31a = 2131034198;
    public static final int color_3F3F3F = 2131034200;
    public static final int color_4D4D4D = 2131034202;
    public static final int color_52DADADA = 2131034203;
    public static final int color_56C3FF = 2131034205;
    public static final int color_5A5A5A = 2131034208;
    public static final int color_5fc291 = 2131034209;
    public static final int color_6097FF = 2131034210;
    public static final int color_70_black = 2131034213;
    public static final int color_71ff3d = 2131034214;
    public static final int color_777777 = 2131034215;
    public static final int color_7eba95 = 2131034217;
    public static final int color_83D199 = 2131034221;
    public static final int color_888 = 2131034222;
    public static final int color_919191 = 2131034223;
    public static final int color_979797 = 2131034224;
    public static final int color_99000000 = 2131034225;
    public static final int color_999999 = 2131034226;
    public static final int color_CCCCCC = 2131034229;
    public static final int color_CD8C77 = 2131034230;
    public static final int color_E4C9B7 = 2131034233;
    public static final int color_E9EAEC = 2131034236;
    public static final int color_F2D5C6 = 2131034239;
    public static final int color_F8F8F8 = 2131034244;
    public static final int color_FA2323 = 2131034245;
    public static final int color_FF564B = 2131034262;
    public static final int color_FFB605 = 2131034273;
    public static final int color_FFD88D = 2131034276;
    public static final int color_FFFF0000 = 2131034294;
    public static final int color_ab6bff = 2131034299;
    public static final int color_bfbfbf = 2131034302;
    public static final int color_ccd3ff = 2131034304;
    public static final int color_e36300 = 2131034308;
    public static final int color_ededed = 2131034310;
    public static final int color_eff1f0 = 2131034311;
    public static final int color_f5c549 = 2131034312;
    public static final int color_ff534b = 2131034313;
    public static final int color_ff723d = 2131034314;
    public static final int color_ffa032 = 2131034315;
    public static final int color_ffa640 = 2131034316;
    public static final int color_ffc31a = 2131034317;
    public static final int color_ffd04b = 2131034318;
    public static final int color_ffeb70 = 2131034319;
    public static final int color_tab_item = 2131034332;
    public static final int text_grey_66 = 2131035122;
    public static final int white = 2131035158;
}
