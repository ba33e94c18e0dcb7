/*
 * Holds the int IDs that layouts, menus and navigation graphs attach to their elements. A single
 * int does not say whether it names a view, a menu item, a destination or an action; the resource
 * that declares it decides which calls accept it. findViewById returns null when the searched tree
 * holds no view with the given ID. Each field is a static final int set by a literal, so Java
 * treats it as a constant expression. It can serve as a case label in a switch on View.getId(),
 * and its value is copied into every class that reads it, so those classes see a changed value
 * only after they are rebuilt.
 */
package com.ixrozo.scanner;

public final class R$id {
    /**
     * The three action_cropFragment_to_* IDs differ only in their target part, so a navigate call
     * must pick the one for the intended screen. When such an ID is used as a navigation action,
     * NavController.navigate throws IllegalArgumentException if the current destination does not
     * declare that action.
     */
    public static final int action_cropFragment_to_commonClassifyFragment = 2131230787;
    public static final int action_cropFragment_to_multiClassifyFragment = 2131230788;
    public static final int action_cropFragment_to_objectClassifyFragment = 2131230789;
    /**
     * The target part nav_classify matches two other constants: R$id.nav_classify (2131231461) and
     * R$navigation.nav_classify (2131689472). Each of the three is used only where its own kind of
     * ID is expected.
     */
    public static final int action_homeMenuFragment_to_nav_classify = 2131230791;
    public static final int action_homeMenuFragment_to_nav_plant = 2131230792;
    public static final int action_homeMenuFragment_to_nav_range = 2131230793;
    public static final int action_pictureTakeFragment_to_cropFragment = 2131230800;
    public static final int action_rangeFragment_to_rangeResultFragment = 2131230801;
    public static final int ai_animal_classify = 2131230810;
    public static final int ai_animal_classify_iv = 2131230811;
    public static final int ai_animal_desc = 2131230812;
    public static final int ai_animal_text = 2131230813;
    public static final int ai_camera_permission = 2131230814;
    public static final int ai_cancel = 2131230815;
    public static final int ai_confirm = 2131230816;
    public static final int ai_container = 2131230817;
    public static final int ai_crop_completed = 2131230818;
    public static final int ai_debug_page = 2131230819;
    public static final int ai_desc = 2131230820;
    public static final int ai_dishes_classify = 2131230821;
    public static final int ai_dishes_classify_iv = 2131230822;
    public static final int ai_dishes_desc = 2131230823;
    public static final int ai_dishes_text = 2131230824;
    public static final int ai_empty_img = 2131230825;
    public static final int ai_empty_txt = 2131230826;
    public static final int ai_feed_page = 2131230827;
    public static final int ai_fruits = 2131230828;
    public static final int ai_fruits_iv = 2131230829;
    public static final int ai_image = 2131230830;
    public static final int ai_mc_desc = 2131230831;
    public static final int ai_mc_text = 2131230832;
    public static final int ai_menu_about_us = 2131230833;
    public static final int ai_msg_content = 2131230834;
    public static final int ai_msg_time = 2131230835;
    public static final int ai_msg_title = 2131230836;
    public static final int ai_multi_classify = 2131230837;
    public static final int ai_multi_classify_iv = 2131230838;
    public static final int ai_object_classify = 2131230839;
    public static final int ai_object_classify_iv = 2131230840;
    public static final int ai_object_ranging = 2131230841;
    public static final int ai_oc_desc = 2131230842;
    public static final int ai_oc_text = 2131230843;
    public static final int ai_pay_desc = 2131230844;
    public static final int ai_pay_text = 2131230845;
    public static final int ai_plant_classify = 2131230846;
    public static final int ai_plant_classify_iv = 2131230847;
    public static final int ai_plant_desc = 2131230848;
    public static final int ai_plant_help = 2131230849;
    public static final int ai_plant_help_desc = 2131230850;
    public static final int ai_plant_help_iv = 2131230851;
    public static final int ai_plant_help_text = 2131230852;
    public static final int ai_plant_text = 2131230853;
    public static final int ai_preview = 2131230854;
    public static final int ai_ranging_desc = 2131230855;
    public static final int ai_ranging_iv = 2131230856;
    public static final int ai_ranging_text = 2131230857;
    public static final int ai_read_permission = 2131230858;
    public static final int ai_result = 2131230859;
    public static final int ai_result_statement = 2131230860;
    public static final int ai_rv = 2131230861;
    public static final int ai_select_photo = 2131230862;
    public static final int ai_switch_camera = 2131230863;
    public static final int ai_switch_flash = 2131230864;
    public static final int ai_take_photo = 2131230865;
    public static final int ai_title = 2131230866;
    public static final int ai_toolbar = 2131230867;
    public static final int app_copyright = 2131230881;
    public static final int app_filing = 2131230882;
    public static final int app_link = 2131230884;
    public static final int app_name = 2131230885;
    public static final int app_version = 2131230886;
    public static final int articleDetailFragment = 2131230890;
    public static final int authorize = 2131230893;
    public static final int barrier_right = 2131230924;
    public static final int bg = 2131230930;
    public static final int bgInput = 2131230931;
    public static final int ixrozoFragmentSettingRv = 2131230932;
    public static final int ixrozoFragmentSettingStatusBar = 2131230933;
    public static final int ixrozoFragmentSettingTvTitle = 2131230934;
    public static final int btClearVip = 2131230944;
    public static final int btOpenPdf = 2131230945;
    public static final int btRenameDialog = 2131230946;
    public static final int btScanResult = 2131230947;
    public static final int btShapePdf = 2131230948;
    public static final int btn_ok = 2131230955;
    public static final int cac_privacy_cancel = 2131230959;
    public static final int cac_privacy_confirm = 2131230960;
    public static final int cac_privacy_message = 2131230961;
    public static final int cac_privacy_title = 2131230962;
    public static final int cameraFragmentContainer = 2131230965;
    public static final int cameraPreviewBottomArea = 2131230966;
    public static final int cameraPreviewFlash = 2131230967;
    public static final int cameraPreviewIvBack = 2131230968;
    public static final int cameraPreviewIvTakePhoto = 2131230969;
    public static final int cameraPreviewLlAlbum = 2131230970;
    public static final int cameraPreviewPv = 2131230971;
    public static final int cameraPreviewStatusBar = 2131230972;
    public static final int cameraPreviewToolBar = 2131230973;
    public static final int cameraPreviewTvTitle = 2131230974;
    /**
     * center, left and right are short IDs that any layout can reuse. If two layouts inside one
     * tree declare the same ID, findViewById on a common ancestor returns only one of the matching
     * views. The lookup should start from the view whose subtree holds the intended one.
     */
    public static final int center = 2131230983;
    public static final int clTextWrap = 2131230998;
    public static final int cl_bottom = 2131231000;
    public static final int cl_person_info = 2131231001;
    public static final int cl_top_bar = 2131231002;
    public static final int cl_vip_range = 2131231003;
    public static final int classifyActivity = 2131231004;
    public static final int commonClassifyFragment = 2131231012;
    public static final int count_result_frame = 2131231035;
    public static final int cover = 2131231037;
    public static final int cropFragment = 2131231039;
    public static final int cropImageView = 2131231040;
    public static final int crop_view = 2131231041;
    public static final int description_tv = 2131231057;
    public static final int dialog_cancel_btn = 2131231064;
    public static final int dialog_desc = 2131231065;
    public static final int dialog_height_picker = 2131231066;
    public static final int dialog_ok_btn = 2131231068;
    public static final int dialog_permission_dec_top_area = 2131231070;
    public static final int dialog_permission_dec_tv_dec = 2131231071;
    public static final int dialog_permission_dec_tv_name = 2131231072;
    public static final int dialog_title = 2131231073;
    public static final int dirNameTv = 2131231075;
    public static final int documentEmptyIv = 2131231086;
    public static final int documentEmptyRoot = 2131231087;
    public static final int documentEmptyTv = 2131231088;
    public static final int documentShareDialogContainer = 2131231089;
    public static final int documentShareDialogIvClose = 2131231090;
    public static final int documentShareDialogIvContent = 2131231091;
    public static final int documentShareDialogIvLoading = 2131231092;
    public static final int documentShareDialogLlPdfShare = 2131231093;
    public static final int documentShareDialogTvProcess = 2131231094;
    public static final int documentShareDialogTvSize = 2131231095;
    public static final int dotsIndicator = 2131231097;
    public static final int email_address = 2131231117;
    public static final int etRename = 2131231130;
    public static final int etText = 2131231131;
    public static final int fail_layout_stub = 2131231138;
    public static final int focus = 2131231160;
    public static final int folderNameView = 2131231161;
    public static final int folderNameViewCard = 2131231162;
    public static final int folderPopLocation = 2131231163;
    public static final int guideDialogIvClose = 2131231179;
    public static final int guideDialogLottie = 2131231180;
    public static final int guideDialogTvDesc = 2131231181;
    public static final int guideDialogTvTakePhoto = 2131231182;
    public static final int guideDialogTvTitle = 2131231183;
    public static final int height = 2131231188;
    public static final int help_to_article_detail = 2131231193;
    public static final int homeBannerIv = 2131231202;
    public static final int homeBottomDocumentShareArea = 2131231203;
    public static final int homeBottomDocumentTvDelete = 2131231204;
    public static final int homeBottomDocumentTvShare = 2131231205;
    public static final int homeFileScannerContainer = 2131231206;
    public static final int homeIvVip = 2131231207;
    public static final int homeMenuFragment = 2131231208;
    public static final int homeMenuStatusBar = 2131231209;
    public static final int homeTextScannerContainer = 2131231210;
    public static final int homeTopIvBg = 2131231211;
    public static final int homeTvTextTitle = 2131231212;
    public static final int homeVp2Banner = 2131231213;
    public static final int home_file_scanner_iv_tag = 2131231214;
    public static final int home_file_scanner_tv_desc = 2131231215;
    public static final int home_file_scanner_tv_name = 2131231216;
    public static final int home_text_scanner_iv_tag = 2131231217;
    public static final int home_text_scanner_tv_desc = 2131231218;
    public static final int home_text_scanner_tv_name = 2131231219;
    public static final int image_view = 2131231239;
    public static final int info = 2131231250;
    public static final int itemDocumentIvImg = 2131231256;
    public static final int itemDocumentIvNumTag = 2131231257;
    public static final int itemDocumentIvSelected = 2131231258;
    public static final int itemDocumentTvName = 2131231259;
    public static final int itemDocumentTvTime = 2131231260;
    public static final int itemDocumentVLine = 2131231261;
    public static final int item_divide = 2131231269;
    public static final int item_switch = 2131231270;
    public static final int item_title = 2131231271;
    public static final int ivClose = 2131231275;
    public static final int ivCrop = 2131231276;
    public static final int ivEdit = 2131231277;
    public static final int ivPic = 2131231285;
    public static final int ivShowFlag = 2131231291;
    public static final int iv_back = 2131231295;
    public static final int iv_close = 2131231297;
    public static final int iv_person_img = 2131231306;
    public static final int iv_right_allow = 2131231307;
    public static final int iv_vip = 2131231310;
    public static final int land_thing = 2131231322;
    public static final int left = 2131231327;
    public static final int llClipImg = 2131231337;
    public static final int llCopy = 2131231338;
    public static final int llFileName = 2131231339;
    public static final int llReTakePhoto = 2131231353;
    public static final int llShowFlag = 2131231361;
    public static final int lltoPdf = 2131231363;
    public static final int loading_bg = 2131231364;
    public static final int loading_pre = 2131231365;
    public static final int logo = 2131231367;
    public static final int mainHomeBottomTabArea = 2131231372;
    public static final int mainHomeVp2 = 2131231373;
    public static final int mainTabDocument = 2131231374;
    public static final int mainTabEnd = 2131231375;
    public static final int mainTabHome = 2131231376;
    public static final int mainTabIvDocument = 2131231377;
    public static final int mainTabIvHome = 2131231378;
    public static final int mainTabIvSetting = 2131231379;
    public static final int mainTabSetting = 2131231380;
    public static final int mainTabStart = 2131231381;
    public static final int mainTabTvDocument = 2131231382;
    public static final int mainTabTvHome = 2131231383;
    public static final int mainTabTvSetting = 2131231384;
    public static final int main_menu = 2131231385;
    public static final int media_thumb = 2131231412;
    /**
     * message, messageContent, messageTitle and tv_message are four distinct IDs. A dialog layout
     * is searched by whichever one it actually declares.
     */
    public static final int message = 2131231415;
    public static final int messageContent = 2131231416;
    public static final int messageTitle = 2131231417;
    public static final int mineInformationBtn = 2131231419;
    public static final int multiClassifyFragment = 2131231453;
    public static final int name = 2131231457;
    public static final int navIxrozoHomeFragment = 2131231460;
    /**
     * The same name exists in R$navigation with the value 2131689472. This constant, 2131231461,
     * is the element ID used inside a graph, while the R$navigation one names the graph resource
     * itself.
     */
    public static final int nav_classify = 2131231461;
    /**
     * R$navigation.nav_graph is 2131689473, not 2131231463. A call that expects a navigation
     * resource, such as NavController.setGraph, must receive the R$navigation value.
     */
    public static final int nav_graph = 2131231463;
    /**
     * When Navigation.findNavController(activity, id) is given this ID, the view carrying it must
     * hold a NavController; otherwise that call throws IllegalStateException.
     */
    public static final int nav_host_fragment = 2131231464;
    /**
     * This ID pairs with R$navigation.nav_range (2131689475) in the same way nav_classify pairs
     * with its graph resource.
     */
    public static final int nav_range = 2131231466;
    public static final int negativeBtn = 2131231475;
    public static final int no_data_bg = 2131231499;
    public static final int no_data_group = 2131231500;
    public static final int no_data_img = 2131231501;
    public static final int no_data_tips = 2131231502;
    public static final int no_permission_bg = 2131231503;
    public static final int no_permission_group = 2131231504;
    public static final int no_permission_img = 2131231505;
    public static final int no_permission_tips = 2131231506;
    public static final int non_landing = 2131231507;
    public static final int objectClassifyFragment = 2131231514;
    public static final int ocrFinishIv = 2131231515;
    public static final int ocrFinishIvBack = 2131231516;
    public static final int ocrFinishStatusBar = 2131231517;
    public static final int ocrFinishToolBar = 2131231518;
    public static final int ocrFinishTvDesc = 2131231519;
    public static final int ocrFinishTvTitle = 2131231520;
    public static final int ocrFinishTvToFinish = 2131231521;
    public static final int ocrFinishTvToLook = 2131231522;
    public static final int person_height = 2131231572;
    public static final int pictureTakeFragment = 2131231573;
    public static final int plantActivity = 2131231577;
    public static final int plantHelpFragment = 2131231578;
    public static final int positiveBtn = 2131231587;
    public static final int rangeActivity = 2131231608;
    public static final int rangeFragment = 2131231609;
    public static final int rangeResultFragment = 2131231610;
    /**
     * recyclerView, settings_rv, ai_rv and tabDocumentRv are separate IDs. Code that finds a list
     * by ID must use the one its own layout declares.
     */
    public static final int recyclerView = 2131231626;
    public static final int res_view = 2131231643;
    public static final int result_height_icon = 2131231645;
    public static final int result_height_label = 2131231646;
    public static final int result_object_height = 2131231647;
    public static final int result_object_height_unit = 2131231648;
    public static final int result_object_ranging = 2131231649;
    public static final int result_object_ranging_unit = 2131231650;
    public static final int result_ranging_icon = 2131231651;
    public static final int result_ranging_label = 2131231652;
    public static final int result_ranging_result_tips = 2131231653;
    public static final int result_ranging_result_tips_icon = 2131231654;
    public static final int result_title = 2131231655;
    public static final int right = 2131231660;
    public static final int rubik_medium = 2131231670;
    public static final int rubik_regular = 2131231671;
    public static final int scan = 2131231677;
    public static final int scan_loading_animation_view = 2131231678;
    public static final int score = 2131231679;
    public static final int select = 2131231697;
    public static final int selectedIvFlag = 2131231700;
    public static final int settings_rv = 2131231702;
    public static final int space_statusbar = 2131231722;
    /**
     * statusBar, space_statusbar and each screen's own status bar ID, such as
     * cameraPreviewStatusBar or tabDocumentStatusBar, are distinct. Padding applied through one ID
     * reaches only the view that declares it.
     */
    public static final int statusBar = 2131231747;
    public static final int subtitle_view = 2131231797;
    public static final int tabDocumentEmptyLayout = 2131231799;
    public static final int tabDocumentIvSort = 2131231800;
    public static final int tabDocumentOptionBar = 2131231801;
    public static final int tabDocumentRv = 2131231802;
    public static final int tabDocumentStatusBar = 2131231803;
    public static final int tabDocumentTopSelectedArea = 2131231804;
    public static final int tabDocumentTopTvAll = 2131231805;
    public static final int tabDocumentTopTvCancel = 2131231806;
    public static final int tabDocumentTopTvSelectedNum = 2131231807;
    public static final int tabDocumentTvAllDocument = 2131231808;
    public static final int tabDocumentTvTitle = 2131231809;
    public static final int text_view = 2131231834;
    public static final int time = 2131231847;
    public static final int tips = 2131231855;
    /**
     * title, tv_title, tvTitle, title_view and item_title are five different IDs. For example,
     * findViewById(tvTitle) in a layout that declares tv_title returns null.
     */
    public static final int title = 2131231856;
    public static final int title_bar = 2131231858;
    public static final int title_bar_back = 2131231859;
    public static final int title_bar_btn = 2131231860;
    public static final int title_bar_btn_more = 2131231861;
    public static final int title_bar_btn_msg = 2131231862;
    public static final int title_bar_title = 2131231863;
    public static final int title_flag = 2131231864;
    public static final int title_right_btn_container = 2131231865;
    public static final int title_view = 2131231867;
    /**
     * toolbar, ai_toolbar and title_bar are unrelated IDs. Setting an action bar from a view needs
     * the ID that the current layout actually uses.
     */
    public static final int toolbar = 2131231870;
    public static final int tvCrop = 2131231893;
    public static final int tvFileName = 2131231895;
    public static final int tvPersonInfo = 2131231909;
    public static final int tvPhoneNum = 2131231911;
    public static final int tvSave = 2131231915;
    public static final int tvScan = 2131231916;
    public static final int tvShowFlag = 2131231917;
    public static final int tvText = 2131231918;
    public static final int tvThirdParty = 2131231919;
    public static final int tvTitle = 2131231920;
    public static final int tvWordCount = 2131231927;
    public static final int tv_fast_set = 2131231942;
    public static final int tv_lock_vip = 2131231945;
    public static final int tv_message = 2131231949;
    public static final int tv_per_info = 2131231960;
    public static final int tv_perm_title = 2131231961;
    public static final int tv_person_info = 2131231962;
    public static final int tv_person_name = 2131231963;
    public static final int tv_remark_info = 2131231966;
    public static final int tv_send_email = 2131231974;
    public static final int tv_talk_to_you_later = 2131231977;
    public static final int tv_title = 2131231978;
    public static final int tv_vip_body = 2131231980;
    public static final int tv_vip_title = 2131231994;
    public static final int unread_flag = 2131232014;
    public static final int update_dlg = 2131232017;
    public static final int viewDivider = 2131232041;
    public static final int viewPlaceHolder = 2131232044;
    public static final int viewVipRangeWraper = 2131232045;
    public static final int vip_debug_switch = 2131232080;
    public static final int webView = 2131232087;
}
