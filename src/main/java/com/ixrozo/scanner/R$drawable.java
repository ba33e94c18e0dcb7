/*
 * Holds the int IDs of drawable resources, read with ContextCompat.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource. Each ID is a key into the packaged
 * resources. A value that matches no resource makes getDrawable throw Resources.NotFoundException.
 */
package com.ixrozo.scanner;

public final class R$drawable {
    public static final int a_b = 2131165226;
    public static final int a_b_a = 2131165227;
    public static final int a_b_b = 2131165228;
    public static final int a_b_b_b_w = 2131165229;
    public static final int a_b_c_f = 2131165230;
    public static final int a_b_d = 2131165231;
    public static final int a_b_f_p = 2131165232;
    public static final int a_b_h_o = 2131165233;
    public static final int a_b_p = 2131165234;
    public static final int a_b_p_e = 2131165235;
    public static final int a_b_p_h_r_s = 2131165236;
    public static final int a_b_r_a = 2131165237;
    public static final int a_b_r_f = 2131165238;
    public static final int a_b_r_j = 2131165239;
    public static final int a_b_r_s_a = 2131165240;
    public static final int a_b_r_s_s = 2131165241;
    public static final int a_b_t_k = 2131165242;
    public static final int a_b_w_r_q = 2131165243;
    public static final int a_b_y = 2131165244;
    public static final int a_c_r_f = 2131165245;
    public static final int a_f_g_b = 2131165246;
    public static final int a_f_r = 2131165247;
    public static final int a_f_y_c = 2131165248;
    public static final int a_g_c_b_b_z = 2131165249;
    public static final int a_h_t_x = 2131165250;
    public static final int a_i_a_u_h = 2131165251;
    public static final int a_i_b_b_q = 2131165252;
    public static final int a_i_f_o_e = 2131165253;
    public static final int a_i_f_o_j = 2131165254;
    public static final int a_i_g_i = 2131165255;
    public static final int a_i_k = 2131165256;
    public static final int a_i_l = 2131165257;
    public static final int a_i_l_a_z = 2131165258;
    public static final int a_i_m = 2131165259;
    public static final int a_i_m_e = 2131165260;
    public static final int a_i_p_c_f_1 = 2131165261;
    public static final int a_i_p_c_f_2 = 2131165262;
    public static final int a_i_p_c_s = 2131165263;
    public static final int a_i_r_a_g = 2131165264;
    public static final int a_i_r_r_a = 2131165265;
    public static final int a_i_s_c = 2131165266;
    public static final int a_i_s_l = 2131165267;
    public static final int a_i_s_m = 2131165268;
    public static final int a_i_s_p = 2131165269;
    public static final int a_i_s_v_p = 2131165270;
    public static final int a_i_t_p_l = 2131165271;
    public static final int a_l_b = 2131165272;
    public static final int a_l_p = 2131165273;
    public static final int a_n_m_d = 2131165274;
    public static final int a_p_c_b_b = 2131165275;
    public static final int a_p_d_d_b_s = 2131165276;
    public static final int a_p_h = 2131165277;
    public static final int a_r_d_b = 2131165278;
    public static final int a_r_s_o_c = 2131165279;
    public static final int a_r_s_o_x = 2131165280;
    public static final int a_s = 2131165281;
    public static final int a_s_b_x = 2131165282;
    public static final int a_t = 2131165283;
    public static final int a_t_p_m_b = 2131165284;
    public static final int a_u_d = 2131165285;
    public static final int a_w_b_b = 2131165286;
    public static final int app_ic_right_allow_black = 2131165366;
    public static final int app_unread_dot = 2131165367;
    public static final int bg_dialog_document_share = 2131165400;
    public static final int bg_document_selected_selector = 2131165401;
    public static final int bg_home_file_scanner = 2131165406;
    public static final int bg_home_multi_classify = 2131165407;
    public static final int bg_home_object_ranging = 2131165408;
    public static final int bg_home_text_scanner = 2131165409;
    public static final int bg_main_tab_document = 2131165413;
    public static final int bg_main_tab_home = 2131165414;
    public static final int bg_main_tab_setting = 2131165415;
    public static final int i_e_o = 2131165505;
    public static final int ic_back_black = 2131165517;
    public static final int ic_bg_go_to_vip_center = 2131165522;
    public static final int ic_black_back = 2131165523;
    /**
     * The flash close and open icons are separate IDs. Code that swaps the icon when the flash
     * state changes has to pass whichever ID matches the new state.
     */
    public static final int ic_camera_flash_close = 2131165532;
    public static final int ic_camera_flash_open = 2131165533;
    public static final int ic_camera_preview_back = 2131165534;
    public static final int ic_camera_take_photo_focus = 2131165535;
    public static final int ic_close_black = 2131165539;
    public static final int ic_copy = 2131165540;
    public static final int ic_crop_flag = 2131165541;
    public static final int ic_document_delete = 2131165546;
    public static final int ic_document_dialog_close = 2131165547;
    /**
     * The normal and selected item icons are independent entries, and nothing here links them. A
     * view that shows a selection state must be given the other ID itself when the state changes.
     */
    public static final int ic_document_item_normal = 2131165548;
    public static final int ic_document_item_selected = 2131165549;
    public static final int ic_document_num = 2131165550;
    public static final int ic_document_share = 2131165551;
    public static final int ic_edit_flag = 2131165553;
    public static final int ic_gray_close = 2131165566;
    public static final int ic_guide_dialog_close = 2131165567;
    public static final int ic_home_file_sacnner = 2131165568;
    public static final int ic_home_text_scanner = 2131165569;
    public static final int ic_home_vip = 2131165570;
    public static final int ic_notifications_flag = 2131165580;
    public static final int ic_online_custom_close = 2131165583;
    public static final int ic_online_dialog_btn_bg = 2131165584;
    public static final int ic_pdf = 2131165608;
    public static final int ic_preview_album = 2131165616;
    public static final int ic_re_take_photo_flag = 2131165621;
    public static final int ic_scanner_take_photo = 2131165624;
    public static final int ic_setting_right_arrow = 2131165626;
    /**
     * ic_sort_time_down and ic_sort_time_up are separate entries. Toggling the sort icon means
     * choosing between the two IDs explicitly.
     */
    public static final int ic_sort_time_down = 2131165627;
    public static final int ic_sort_time_up = 2131165628;
    /**
     * The tab icons come in normal and selected pairs, each with its own ID. Switching a tab's
     * look means setting the other ID of its pair.
     */
    public static final int ic_tab_document_normal = 2131165636;
    public static final int ic_tab_document_selected = 2131165637;
    public static final int ic_tab_home_normal = 2131165638;
    public static final int ic_tab_home_selected = 2131165639;
    public static final int ic_tab_setting_normal = 2131165640;
    public static final int ic_tab_setting_selected = 2131165641;
    public static final int ic_text_show_down = 2131165642;
    public static final int ic_text_show_up = 2131165643;
    public static final int ic_to_pdf = 2131165645;
    public static final int ic_user_head_img = 2131165646;
    public static final int ic_user_next = 2131165647;
    public static final int icon_down_arrow = 2131165656;
    public static final int icon_folder_selected = 2131165659;
    public static final int icon_open_vip_next = 2131165663;
    public static final int icon_vip_flag = 2131165670;
    public static final int img_had_no_document = 2131165683;
    public static final int img_top_bg = 2131165687;
    public static final int l = 2131165689;
    public static final int scanner_blue_color_bg_10 = 2131165789;
    public static final int scanner_ededed_color_bg_10 = 2131165790;
    public static final int scanner_finish_bt_bg = 2131165791;
    public static final int scanner_write_bg_10 = 2131165792;
    public static final int scanner_write_bg_12 = 2131165793;
    public static final int scanner_write_bg_8 = 2131165794;
    public static final int shape_confirm_dialog_bg = 2131165799;
    public static final int shape_rect10_ededed = 2131165807;
    public static final int shape_rect10_f8f8f8 = 2131165808;
    public static final int shape_scan_btn_bg = 2131165809;
    public static final int shape_scan_result_text_bg = 2131165810;
    public static final int shape_set_vip_bg = 2131165813;
    public static final int shape_white_bg_16 = 2131165815;
    /**
     * splash_anim is a drawable ID, not an R$anim ID. It goes to drawable calls such as
     * ContextCompat.getDrawable rather than to the animation loaders that the R$anim IDs feed.
     */
    public static final int splash_anim = 2131165817;
}
