package com.dorvadex.coolshow;

/**
 * Each constant is a packed resource ID of the form 0xPPTTEEEE: a package byte, a type byte, then
 * a 16-bit entry index. Every value in this class carries type byte 0x04, which marks it as a
 * layout. setContentView and LayoutInflater resolve the number against the resource table at
 * runtime. A number that no longer matches that table inflates a different layout or throws
 * Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * These are static final int fields with constant initializers, so they are compile-time
     * constants. Java copies the value into every class that reads them, which means editing a
     * number here leaves already-compiled callers on the old value. The same rule is what lets
     * them serve as switch case labels. 2130968576 is 0x7f040000: package 0x7f, type 0x04, entry
     * 0.
     */
    public static final int activity_about_us = 2130968576;
    /**
     * From here on each value is exactly one more than the line before, so a name's entry index is
     * its distance from activity_about_us.
     */
    public static final int activity_bake_control = 2130968577;
    public static final int activity_bar_code_zbar = 2130968578;
    public static final int activity_base_xlistview = 2130968579;
    public static final int activity_bind_helper = 2130968580;
    public static final int activity_change_pwd = 2130968581;
    public static final int activity_chat_setting = 2130968582;
    public static final int activity_common_problem = 2130968583;
    public static final int activity_create_subject = 2130968584;
    public static final int activity_create_subject_new = 2130968585;
    public static final int activity_curve_edit = 2130968586;
    public static final int activity_curve_edit_list = 2130968587;
    public static final int activity_curve_list = 2130968588;
    public static final int activity_custom_details_edit = 2130968589;
    public static final int activity_device_dish_dtail = 2130968590;
    public static final int activity_device_wifi_config = 2130968591;
    public static final int activity_dish_comments = 2130968592;
    public static final int activity_dish_details = 2130968593;
    public static final int activity_diy_create = 2130968594;
    public static final int activity_diy_step = 2130968595;
    public static final int activity_draftbox_list = 2130968596;
    public static final int activity_edit_details = 2130968597;
    public static final int activity_excepation = 2130968598;
    public static final int activity_exchange_detail = 2130968599;
    public static final int activity_exchange_gold = 2130968600;
    public static final int activity_feedback = 2130968601;
    public static final int activity_friend_list = 2130968602;
    public static final int activity_gold_record = 2130968603;
    public static final int activity_guide = 2130968604;
    public static final int activity_hot_list = 2130968605;
    public static final int activity_input_edit = 2130968606;
    public static final int activity_login = 2130968607;
    /**
     * Worked example: 2130968608 - 2130968576 = 32, so activity_main is 0x7f040020, entry 32.
     */
    public static final int activity_main = 2130968608;
    public static final int activity_message = 2130968609;
    public static final int activity_mission_info = 2130968610;
    public static final int activity_mission_list = 2130968611;
    public static final int activity_mobile_code = 2130968612;
    public static final int activity_msg = 2130968613;
    public static final int activity_msg_chat = 2130968614;
    public static final int activity_msg_info = 2130968615;
    public static final int activity_my_collect = 2130968616;
    public static final int activity_my_gold = 2130968617;
    public static final int activity_my_level = 2130968618;
    public static final int activity_ophistory = 2130968619;
    public static final int activity_other_author = 2130968620;
    public static final int activity_play_course = 2130968621;
    public static final int activity_previe_recipe = 2130968622;
    public static final int activity_production_step = 2130968623;
    public static final int activity_rechange_detail = 2130968624;
    public static final int activity_recharge = 2130968625;
    public static final int activity_record_detail = 2130968626;
    public static final int activity_register_set_information = 2130968627;
    public static final int activity_report = 2130968628;
    public static final int activity_search = 2130968629;
    public static final int activity_search_results = 2130968630;
    public static final int activity_select_type = 2130968631;
    public static final int activity_set_password = 2130968632;
    public static final int activity_setting = 2130968633;
    public static final int activity_slidepage = 2130968634;
    public static final int activity_subject_details = 2130968635;
    public static final int activity_subject_list = 2130968636;
    public static final int activity_tips_and_steps = 2130968637;
    public static final int activity_topic_detail = 2130968638;
    public static final int activity_video = 2130968639;
    public static final int activity_web_view = 2130968640;
    public static final int activity_welcome = 2130968641;
    public static final int activity_wifi_config = 2130968642;
    public static final int bind_third_step = 2130968643;
    public static final int dialog_address_wheel = 2130968644;
    public static final int dialog_base = 2130968645;
    public static final int dialog_device_type_choice = 2130968646;
    public static final int dialog_dish_detail_button = 2130968647;
    public static final int dialog_exchange_gold = 2130968648;
    /**
     * The style class has a constant with this same name but a different ID: 0x7f040049 here,
     * 0x7f08001d there. Only the type byte tells them apart, so passing the style constant where a
     * layout is expected finds no layout.
     */
    public static final int dialog_loading = 2130968649;
    public static final int dialog_select_dialog = 2130968650;
    public static final int dialog_sign = 2130968651;
    public static final int dialog_tips_confirm = 2130968652;
    public static final int dialog_update_confirm = 2130968653;
    /**
     * The ease_ names continue the same run with no gap. Here 0x7f04004e (entry 78) directly
     * follows dialog_update_confirm at 0x7f04004d (entry 77).
     */
    public static final int ease_activity_baidumap = 2130968654;
    public static final int ease_activity_show_big_image = 2130968655;
    public static final int ease_activity_show_file = 2130968656;
    public static final int ease_alert_dialog = 2130968657;
    public static final int ease_chat_menu_item = 2130968658;
    public static final int ease_chat_message_list = 2130968659;
    public static final int ease_commom_back_btn = 2130968660;
    public static final int ease_conversation_item = 2130968661;
    public static final int ease_emojicon = 2130968662;
    public static final int ease_expression_gridview = 2130968663;
    public static final int ease_fragment_chat = 2130968664;
    public static final int ease_fragment_contact_list = 2130968665;
    public static final int ease_fragment_conversation_list = 2130968666;
    public static final int ease_layout_chat_primary_menu = 2130968667;
    public static final int ease_layout_emojicon_menu = 2130968668;
    public static final int ease_row_big_expression = 2130968669;
    public static final int ease_row_chat_history = 2130968670;
    public static final int ease_row_contact = 2130968671;
    public static final int ease_row_expression = 2130968672;
    public static final int ease_row_received_bigexpression = 2130968673;
    public static final int ease_row_received_file = 2130968674;
    public static final int ease_row_received_location = 2130968675;
    public static final int ease_row_received_message = 2130968676;
    public static final int ease_row_received_picture = 2130968677;
    public static final int ease_row_received_video = 2130968678;
    public static final int ease_row_received_video_call = 2130968679;
    public static final int ease_row_received_voice = 2130968680;
    public static final int ease_row_received_voice_call = 2130968681;
    public static final int ease_row_sent_bigexpression = 2130968682;
    public static final int ease_row_sent_file = 2130968683;
    public static final int ease_row_sent_location = 2130968684;
    public static final int ease_row_sent_message = 2130968685;
    public static final int ease_row_sent_picture = 2130968686;
    public static final int ease_row_sent_video = 2130968687;
    public static final int ease_row_sent_video_call = 2130968688;
    public static final int ease_row_sent_voice = 2130968689;
    public static final int ease_row_sent_voice_call = 2130968690;
    public static final int ease_scroll_tab_item = 2130968691;
    public static final int ease_search_bar = 2130968692;
    public static final int ease_search_bar_with_padding = 2130968693;
    public static final int ease_showvideo_activity = 2130968694;
    public static final int ease_widget_chat_input_menu = 2130968695;
    public static final int ease_widget_chat_primary_menu = 2130968696;
    public static final int ease_widget_contact_list = 2130968697;
    public static final int ease_widget_emojicon = 2130968698;
    public static final int ease_widget_emojicon_tab_bar = 2130968699;
    public static final int ease_widget_switch_button = 2130968700;
    public static final int ease_widget_title_bar = 2130968701;
    public static final int ease_widget_voice_recorder = 2130968702;
    public static final int editview_my = 2130968703;
    public static final int empty_view = 2130968704;
    public static final int footer_view = 2130968705;
    public static final int footer_view_dish_detail = 2130968706;
    public static final int fragment_community = 2130968707;
    public static final int fragment_control_curve = 2130968708;
    public static final int fragment_control_direct = 2130968709;
    public static final int fragment_custom_center = 2130968710;
    public static final int fragment_list = 2130968711;
    public static final int fragment_list_device = 2130968712;
    public static final int fragment_main = 2130968713;
    public static final int fragment_msg_settings = 2130968714;
    public static final int fragment_shop = 2130968715;
    /**
     * The gf_ names are also part of the one sequence, not a separate range: 2130968716 -
     * 2130968576 = 140, entry 0x8c.
     */
    public static final int gf_activity_photo_choose = 2130968716;
    public static final int gf_activity_photo_crop = 2130968717;
    public static final int gf_adapter_folder_list_item = 2130968718;
    public static final int gf_adapter_photo_list_item = 2130968719;
    public static final int gf_template_titlebar = 2130968720;
    public static final int head_friend_list = 2130968721;
    public static final int head_view_bake_classroom = 2130968722;
    public static final int head_view_topic_content = 2130968723;
    public static final int includ_comment_edit = 2130968724;
    public static final int include_bake_control_head = 2130968725;
    public static final int include_bake_control_type = 2130968726;
    public static final int include_baker_control_state_bar = 2130968727;
    public static final int include_comment_send = 2130968728;
    public static final int include_control_direct = 2130968729;
    public static final int include_control_diy = 2130968730;
    public static final int include_control_recipe = 2130968731;
    public static final int include_control_recipe_new = 2130968732;
    public static final int include_device_checkmodel = 2130968733;
    public static final int include_device_progress = 2130968734;
    public static final int include_dish_author = 2130968735;
    public static final int include_select_tv = 2130968736;
    public static final int include_tianzuo_device_model_view = 2130968737;
    public static final int item_activity = 2130968738;
    public static final int item_add_ingredients = 2130968739;
    public static final int item_add_work_comment = 2130968740;
    public static final int item_bake_classroom = 2130968741;
    public static final int item_curve_recipes = 2130968742;
    public static final int item_device = 2130968743;
    public static final int item_device_choiceruntype = 2130968744;
    public static final int item_dialog_secect = 2130968745;
    public static final int item_dish_all_works = 2130968746;
    public static final int item_dish_detail_header = 2130968747;
    public static final int item_dish_detail_need_ingredients = 2130968748;
    public static final int item_dish_detail_step = 2130968749;
    public static final int item_dish_type = 2130968750;
    public static final int item_diy_step_grid = 2130968751;
    public static final int item_draftbox = 2130968752;
    public static final int item_friend_list = 2130968753;
    public static final int item_gold_record = 2130968754;
    public static final int item_history_search = 2130968755;
    public static final int item_hot_list = 2130968756;
    public static final int item_latest_dishes = 2130968757;
    public static final int item_listview_popwin = 2130968758;
    public static final int item_lv_general = 2130968759;
    public static final int item_main_expert = 2130968760;
    public static final int item_mine_collect_topic = 2130968761;
    public static final int item_mission_info = 2130968762;
    public static final int item_msg_comtent = 2130968763;
    public static final int item_msg_excepationanl = 2130968764;
    public static final int item_my_works = 2130968765;
    public static final int item_photo_view = 2130968766;
    public static final int item_recipe_comment = 2130968767;
    public static final int item_recycler_device_checkmodel = 2130968768;
    public static final int item_recycler_dish_group = 2130968769;
    public static final int item_recycler_sign = 2130968770;
    public static final int item_ricepe_quantity = 2130968771;
    public static final int item_ryc_dish_work = 2130968772;
    public static final int item_select_record_type = 2130968773;
    public static final int item_subject_details = 2130968774;
    public static final int item_subject_list = 2130968775;
    public static final int item_table_value = 2130968776;
    public static final int item_tianzhuo_dish = 2130968777;
    public static final int item_tianzhuo_expand_parent = 2130968778;
    public static final int item_tianzhuo_list_children = 2130968779;
    public static final int item_tianzhuo_three_dish = 2130968780;
    public static final int item_topic_detail_text = 2130968781;
    public static final int item_user_works = 2130968782;
    public static final int item_wifiname = 2130968783;
    public static final int item_work_comments = 2130968784;
    public static final int item_work_comtent = 2130968785;
    public static final int item_work_like_list = 2130968786;
    public static final int layout_hot_list_children = 2130968787;
    public static final int layout_hot_list_parent = 2130968788;
    public static final int notification_item = 2130968789;
    public static final int notification_ui = 2130968790;
    public static final int number_indicator_spinner = 2130968791;
    public static final int pay_result = 2130968792;
    public static final int pop_up_window = 2130968793;
    public static final int popupwindow_item = 2130968794;
    public static final int popupwindow_list = 2130968795;
    public static final int recipe_introduction_item = 2130968796;
    /**
     * The ssdk_oks_ names share the run as well; 2130968797 is entry 221, 0x7f0400dd.
     */
    public static final int ssdk_oks_skyblue_editpage = 2130968797;
    public static final int ssdk_oks_skyblue_editpage_at_layout = 2130968798;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 2130968799;
    public static final int ssdk_oks_skyblue_share_actionbar = 2130968800;
    public static final int ssdk_oks_skyblue_share_platform_list = 2130968801;
    public static final int ssdk_oks_skyblue_share_platform_list_item = 2130968802;
    public static final int title = 2130968803;
    public static final int tv_head = 2130968804;
    public static final int type_item_iv = 2130968805;
    public static final int type_item_text = 2130968806;
    public static final int view_custom_details = 2130968807;
    public static final int view_custom_item = 2130968808;
    public static final int view_dish_list = 2130968809;
    public static final int view_image_list = 2130968810;
    public static final int view_mission_item = 2130968811;
    public static final int view_video_player = 2130968812;
    public static final int viewstub_dish_detail_tips = 2130968813;
    public static final int viewstub_dish_detail_works = 2130968814;
    public static final int xlistview = 2130968815;
    public static final int xlistview_footer = 2130968816;
    /**
     * This is the last and highest entry: 2130968817 is 0x7f0400f1, entry 241. The class therefore
     * holds 242 layouts numbered 0 to 241 with no gap, well inside the 65536 entries the 16-bit
     * field allows.
     */
    public static final int xlistview_header = 2130968817;
}
