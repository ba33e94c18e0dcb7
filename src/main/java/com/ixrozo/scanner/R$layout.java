/*
 * Holds the int IDs of layout resources, passed to Activity.setContentView, LayoutInflater.inflate
 * or binding inflaters. Each inflate call builds a new view tree from the resource, so views found
 * in one inflation are not the views of another. Keeping a reference from an earlier inflation and
 * updating it changes nothing on screen.
 */
package com.ixrozo.scanner;

public final class R$layout {
    public static final int activity_camera_preview_layout = 2131427357;
    public static final int activity_ocr_finish = 2131427362;
    public static final int activity_scan_image = 2131427367;
    public static final int activity_scan_result = 2131427368;
    public static final int ai_acitivity_startup = 2131427375;
    public static final int ai_activity_about = 2131427376;
    public static final int ai_activity_classify = 2131427377;
    public static final int ai_activity_debug = 2131427378;
    public static final int ai_activity_home = 2131427379;
    public static final int ai_activity_plant = 2131427380;
    public static final int ai_activity_range = 2131427381;
    public static final int ai_activity_settings = 2131427382;
    public static final int ai_alert_dialog = 2131427383;
    public static final int ai_dialog = 2131427384;
    public static final int ai_dialog_camera_permission = 2131427385;
    public static final int ai_dialog_camera_permission_confirm = 2131427386;
    public static final int ai_dialog_feedback = 2131427387;
    public static final int ai_dialog_ua_privacy = 2131427388;
    public static final int ai_fragment_crop = 2131427389;
    public static final int ai_fragment_home_menu = 2131427390;
    public static final int ai_fragment_loading = 2131427391;
    public static final int ai_fragment_msg_detail = 2131427392;
    public static final int ai_fragment_msg_list = 2131427393;
    public static final int ai_fragment_palnt_help = 2131427394;
    public static final int ai_fragment_picture_range = 2131427395;
    public static final int ai_fragment_picture_take = 2131427396;
    public static final int ai_fragment_plant_detail = 2131427397;
    public static final int ai_fragment_ranging_result = 2131427398;
    public static final int ai_fragment_result = 2131427399;
    public static final int ai_home_menu = 2131427400;
    public static final int ai_home_toolbar_right_buttons = 2131427401;
    public static final int ai_item_message_top = 2131427402;
    public static final int ai_item_message_tx = 2131427403;
    public static final int ai_item_plant_detail_image = 2131427404;
    public static final int ai_item_plant_detail_subtitle = 2131427405;
    public static final int ai_item_plant_detail_text = 2131427406;
    public static final int ai_item_plant_detail_title = 2131427407;
    public static final int ai_item_plant_help = 2131427408;
    public static final int ai_item_result = 2131427409;
    public static final int ai_layout_empty = 2131427410;
    public static final int ai_layout_height_set_dialog = 2131427411;
    public static final int ai_media_picker_activity = 2131427412;
    public static final int ai_media_picker_item = 2131427413;
    public static final int ai_media_picker_item_directory = 2131427414;
    public static final int ai_permissionx_default_dialog_layout = 2131427415;
    public static final int ai_settings_item_radio = 2131427416;
    public static final int ai_settings_item_txt = 2131427417;
    public static final int ai_toolbar_layout = 2131427418;
    public static final int ai_webview_activity = 2131427419;
    public static final int ixrozo_fragment_document = 2131427422;
    public static final int ixrozo_fragment_home = 2131427423;
    public static final int ixrozo_fragment_setting = 2131427424;
    public static final int dialog_confirm_cancel = 2131427445;
    public static final int dialog_document_share_layout = 2131427446;
    public static final int dialog_online_custom_layout = 2131427454;
    public static final int dialog_permission_custom_layout = 2131427457;
    public static final int dialog_permission_dec_layout = 2131427458;
    public static final int dialog_rename = 2131427459;
    public static final int dialog_scanner_guide_layout = 2131427461;
    public static final int document_empty_layout = 2131427463;
    public static final int fragment_camera_preview_layout = 2131427466;
    /**
     * If this layout is inflated as a RecyclerView row, it must be inflated with the parent and
     * attachToRoot set to false. RecyclerView adds the row itself and throws IllegalStateException
     * if the view already has a parent.
     */
    public static final int item_document_binder_layout = 2131427489;
    public static final int layout_home_banner_item = 2131427498;
    public static final int permission_description_popup = 2131427577;
    public static final int view_for_pdf = 2131427608;
}
