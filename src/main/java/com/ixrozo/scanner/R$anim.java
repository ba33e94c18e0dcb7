/*
 * Holds the int IDs of animation resources. Calls such as AnimationUtils.loadAnimation or
 * overridePendingTransition take these IDs in place of a file name.
 */
package com.ixrozo.scanner;

public final class R$anim {
    public static final int ai_dialog_zoom_in = 2130771982;
    public static final int ai_dialog_zoom_out = 2130771983;
    public static final int into_alpha = 2130772010;
    public static final int out_alpha = 2130772030;
    public static final int slide_in_bottom = 2130772037;
    public static final int slide_out_bottom = 2130772038;
    public static final int uploading_anim = 2130772041;
}
