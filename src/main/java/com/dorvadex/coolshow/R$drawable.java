package com.dorvadex.coolshow;

/**
 * Each constant is the Android resource id of one drawable in this app's package. Ids have the
 * form 0xPPTTEEEE: PP is the package (0x7f), TT is the type (0x02 for every entry here) and EEEE
 * is a 16-bit entry index. The indices run without gaps from 0x0000 to 0x0254 (596), so the class
 * holds 597 drawables. These fields are static final ints, so Java inlines their values into every
 * class that reads them. A class built against an older table keeps the older numbers, so this
 * table and its readers have to be rebuilt together.
 */
public final class R$drawable {
  /**
   * Entry indices follow the plain character order of the names, starting at 0 here. If a drawable
   * is added, removed or renamed so that it sorts before an existing name, that name and every
   * name after it get a new id. An id saved outside the running app, such as in preferences, files
   * or messages, then points at a different drawable after the next build. The lowest id is
   * 0x7f020000, so no entry is ever 0, which the platform reserves to mean "no resource".
   */
  public static final int background_checkbox = 0x7f020000;
  public static final int background_switch_ball_uncheck = 0x7f020001;
  public static final int background_transparent = 0x7f020002;
  public static final int bake_all_red = 0x7f020003;
  public static final int bake_all_white = 0x7f020004;
  public static final int bake_close = 0x7f020005;
  /**
   * The *_red / *_white pairs are adjacent only because "red" sorts before "white" and nothing
   * else sorts between them. For example, bake_fermentation_red is 0x7f020006 and
   * bake_fermentation_white is 0x7f020007. That white = red + 1 relation holds only as long as the
   * names keep that order.
   */
  public static final int bake_fermentation_red = 0x7f020006;
  public static final int bake_fermentation_white = 0x7f020007;
  public static final int bake_hot_wind_red = 0x7f020008;
  public static final int bake_hot_wind_white = 0x7f020009;
  public static final int bake_lamp_close = 0x7f02000a;
  public static final int bake_lamp_open = 0x7f02000b;
  public static final int bake_lock = 0x7f02000c;
  public static final int bake_open = 0x7f02000d;
  public static final int bake_thaw_red = 0x7f02000e;
  public static final int bake_thaw_white = 0x7f02000f;
  /**
   * In the bake_tianzuo_* names the colour word comes last, so each _red/_while pair is adjacent:
   * gaowen is 0x7f020010 and 0x7f020011, and zhengqi is 0x7f020018 and 0x7f020019. Compare the
   * ic_tianzuo_bake_* block further down, where the colour comes before the number and the ids
   * group by colour instead.
   */
  public static final int bake_tianzuo_gaowen_red = 0x7f020010;
  public static final int bake_tianzuo_gaowen_while = 0x7f020011;
  public static final int bake_tianzuo_nenkao_red = 0x7f020012;
  public static final int bake_tianzuo_nenkao_while = 0x7f020013;
  public static final int bake_tianzuo_refeng_red = 0x7f020014;
  public static final int bake_tianzuo_refeng_while = 0x7f020015;
  public static final int bake_tianzuo_shaokao_red = 0x7f020016;
  public static final int bake_tianzuo_shaokao_while = 0x7f020017;
  public static final int bake_tianzuo_zhengqi_red = 0x7f020018;
  public static final int bake_tianzuo_zhengqi_while = 0x7f020019;
  /**
   * Comparison is character by character, so bake_up_down_red (0x7f02001a) comes before
   * bake_up_red (0x7f02001e). At the fifth character, 'd' sorts before 'r', whatever the length of
   * the rest of the name.
   */
  public static final int bake_up_down_red = 0x7f02001a;
  public static final int bake_up_down_white = 0x7f02001b;
  public static final int bake_up_fork_red = 0x7f02001c;
  public static final int bake_up_fork_white = 0x7f02001d;
  public static final int bake_up_red = 0x7f02001e;
  public static final int bake_up_white = 0x7f02001f;
  public static final int bake_up_wind_red = 0x7f020020;
  public static final int bake_up_wind_white = 0x7f020021;
  public static final int bg_dialog = 0x7f020022;
  public static final int bg_dish_opu = 0x7f020023;
  public static final int bg_editext_half_white = 0x7f020024;
  public static final int bg_edittext_gray = 0x7f020025;
  public static final int bg_edittext_normal = 0x7f020026;
  public static final int bg_edittext_waite = 0x7f020027;
  public static final int bg_five = 0x7f020028;
  public static final int bg_four = 0x7f020029;
  public static final int bg_item_work = 0x7f02002a;
  public static final int bg_list_device = 0x7f02002b;
  public static final int bg_one = 0x7f02002c;
  public static final int bg_search = 0x7f02002d;
  public static final int bg_text_device_blue = 0x7f02002e;
  public static final int bg_text_device_gray = 0x7f02002f;
  public static final int bg_text_device_red = 0x7f020030;
  public static final int bg_text_gray = 0x7f020031;
  public static final int bg_text_red = 0x7f020032;
  public static final int bg_text_translate_3 = 0x7f020033;
  public static final int bg_three = 0x7f020034;
  public static final int bg_tv_red = 0x7f020035;
  public static final int bg_two = 0x7f020036;
  public static final int bg_viewpager_item = 0x7f020037;
  public static final int bg_welcome = 0x7f020038;
  /**
   * bind_failed sorts before bind_failed1 and bind_failed2 because it is a prefix of both. The
   * three ids are therefore 0x7f020039, 0x7f02003a and 0x7f02003b in that order.
   */
  public static final int bind_failed = 0x7f020039;
  public static final int bind_failed1 = 0x7f02003a;
  public static final int bind_failed2 = 0x7f02003b;
  public static final int bind_finish = 0x7f02003c;
  public static final int bind_helper_1 = 0x7f02003d;
  public static final int bind_helper_2 = 0x7f02003e;
  public static final int bind_loading = 0x7f02003f;
  public static final int bind_oven = 0x7f020040;
  public static final int binggang = 0x7f020041;
  public static final int boder = 0x7f020042;
  public static final int boder_base_gray = 0x7f020043;
  public static final int boder_base_white = 0x7f020044;
  public static final int boder_loading_dialog = 0x7f020045;
  public static final int boder_press = 0x7f020046;
  public static final int boder_text_white = 0x7f020047;
  public static final int boder_transparent = 0x7f020048;
  public static final int bt_default_red = 0x7f020049;
  public static final int bt_default_style = 0x7f02004a;
  public static final int bt_press = 0x7f02004b;
  public static final int bt_press_gray = 0x7f02004c;
  public static final int bt_right_press = 0x7f02004d;
  public static final int bt_right_select_red = 0x7f02004e;
  public static final int bt_right_unpress = 0x7f02004f;
  public static final int bt_select_gray = 0x7f020050;
  public static final int bt_select_red = 0x7f020051;
  public static final int bt_unpress = 0x7f020052;
  public static final int button_left = 0x7f020053;
  public static final int button_right = 0x7f020054;
  public static final int cb_msg_delete = 0x7f020055;
  public static final int checkbox_empty = 0x7f020056;
  public static final int checkbox_ok = 0x7f020057;
  public static final int checkbox_selector = 0x7f020058;
  public static final int circle_red = 0x7f020059;
  public static final int control_bg = 0x7f02005a;
  /**
   * course1 to course4 are consecutive (0x7f02005b to 0x7f02005e) only because every suffix is a
   * single digit. A "course10" would sort between course1 and course2 and break the one-apart
   * spacing.
   */
  public static final int course1 = 0x7f02005b;
  public static final int course2 = 0x7f02005c;
  public static final int course3 = 0x7f02005d;
  public static final int course4 = 0x7f02005e;
  public static final int croe = 0x7f02005f;
  public static final int custon_bg = 0x7f020060;
  public static final int dangao = 0x7f020061;
  public static final int default_empty_iv = 0x7f020062;
  public static final int default_faild_iv = 0x7f020063;
  public static final int default_head = 0x7f020064;
  public static final int default_loading_iv = 0x7f020065;
  public static final int delete_expression = 0x7f020066;
  public static final int device_bg = 0x7f020067;
  public static final int dialog_bg = 0x7f020068;
  public static final int divider_bg = 0x7f020069;
  public static final int ease_app_panel_video_icon = 0x7f02006a;
  public static final int ease_appitem_del_btn_normal = 0x7f02006b;
  public static final int ease_appitem_del_btn_pressed = 0x7f02006c;
  public static final int ease_back = 0x7f02006d;
  public static final int ease_blue_add = 0x7f02006e;
  public static final int ease_btn_blue_normal_shape = 0x7f02006f;
  public static final int ease_btn_blue_pressed_shape = 0x7f020070;
  public static final int ease_btn_blue_selector = 0x7f020071;
  public static final int ease_btn_cancel_bj = 0x7f020072;
  public static final int ease_btn_cancel_normal_shape = 0x7f020073;
  public static final int ease_btn_cancel_pressed_shape = 0x7f020074;
  public static final int ease_chat_edit_normal = 0x7f020075;
  public static final int ease_chat_face_normal = 0x7f020076;
  public static final int ease_chat_face_pressed = 0x7f020077;
  public static final int ease_chat_image_normal = 0x7f020078;
  public static final int ease_chat_image_pressed = 0x7f020079;
  public static final int ease_chat_image_selector = 0x7f02007a;
  public static final int ease_chat_item_file = 0x7f02007b;
  public static final int ease_chat_location_normal = 0x7f02007c;
  public static final int ease_chat_location_pressed = 0x7f02007d;
  public static final int ease_chat_location_selector = 0x7f02007e;
  public static final int ease_chat_press_speak_btn = 0x7f02007f;
  public static final int ease_chat_press_speak_btn_normal = 0x7f020080;
  public static final int ease_chat_press_speak_btn_pressed = 0x7f020081;
  public static final int ease_chat_send_btn_normal = 0x7f020082;
  public static final int ease_chat_send_btn_pressed = 0x7f020083;
  public static final int ease_chat_send_btn_selector = 0x7f020084;
  public static final int ease_chat_takepic_normal = 0x7f020085;
  public static final int ease_chat_takepic_pressed = 0x7f020086;
  public static final int ease_chat_takepic_selector = 0x7f020087;
  public static final int ease_chat_video_call_receive = 0x7f020088;
  public static final int ease_chat_video_call_self = 0x7f020089;
  public static final int ease_chat_video_mask_to = 0x7f02008a;
  public static final int ease_chat_voice_call_receive = 0x7f02008b;
  public static final int ease_chat_voice_call_self = 0x7f02008c;
  public static final int ease_chatfrom_bg = 0x7f02008d;
  public static final int ease_chatfrom_bg_focused = 0x7f02008e;
  public static final int ease_chatfrom_bg_normal = 0x7f02008f;
  /**
   * The base name sorts before its suffixed frames, so ease_chatfrom_voice_playing is 0x7f020090
   * and frames _f1 to _f3 follow at 0x7f020091 to 0x7f020093. The ease_chatto_voice_playing group
   * below has the same layout, at 0x7f02009f to 0x7f0200a2.
   */
  public static final int ease_chatfrom_voice_playing = 0x7f020090;
  public static final int ease_chatfrom_voice_playing_f1 = 0x7f020091;
  public static final int ease_chatfrom_voice_playing_f2 = 0x7f020092;
  public static final int ease_chatfrom_voice_playing_f3 = 0x7f020093;
  public static final int ease_chatting_biaoqing_btn_enable = 0x7f020094;
  public static final int ease_chatting_biaoqing_btn_normal = 0x7f020095;
  public static final int ease_chatting_setmode_keyboard_btn = 0x7f020096;
  public static final int ease_chatting_setmode_keyboard_btn_normal = 0x7f020097;
  public static final int ease_chatting_setmode_keyboard_btn_pressed = 0x7f020098;
  public static final int ease_chatting_setmode_voice_btn = 0x7f020099;
  public static final int ease_chatting_setmode_voice_btn_normal = 0x7f02009a;
  public static final int ease_chatting_setmode_voice_btn_pressed = 0x7f02009b;
  public static final int ease_chatto_bg = 0x7f02009c;
  public static final int ease_chatto_bg_focused = 0x7f02009d;
  public static final int ease_chatto_bg_normal = 0x7f02009e;
  public static final int ease_chatto_voice_playing = 0x7f02009f;
  public static final int ease_chatto_voice_playing_f1 = 0x7f0200a0;
  public static final int ease_chatto_voice_playing_f2 = 0x7f0200a1;
  public static final int ease_chatto_voice_playing_f3 = 0x7f0200a2;
  public static final int ease_close_icon = 0x7f0200a3;
  public static final int ease_common_tab_bg = 0x7f0200a4;
  public static final int ease_contact_list_normal = 0x7f0200a5;
  public static final int ease_contact_list_selected = 0x7f0200a6;
  public static final int ease_conversation_normal = 0x7f0200a7;
  public static final int ease_conversation_selected = 0x7f0200a8;
  public static final int ease_default_avatar = 0x7f0200a9;
  public static final int ease_default_expression = 0x7f0200aa;
  public static final int ease_default_image = 0x7f0200ab;
  public static final int ease_delete_expression = 0x7f0200ac;
  public static final int ease_dot_emojicon_selected = 0x7f0200ad;
  public static final int ease_dot_emojicon_unselected = 0x7f0200ae;
  public static final int ease_dx_checkbox_gray_on = 0x7f0200af;
  public static final int ease_dx_checkbox_off = 0x7f0200b0;
  public static final int ease_dx_checkbox_on = 0x7f0200b1;
  public static final int ease_edit_text_bg = 0x7f0200b2;
  public static final int ease_group_icon = 0x7f0200b3;
  public static final int ease_groups_icon = 0x7f0200b4;
  public static final int ease_ic_launcher = 0x7f0200b5;
  public static final int ease_icon_marka = 0x7f0200b6;
  public static final int ease_input_bar_bg_active = 0x7f0200b7;
  public static final int ease_input_bar_bg_normal = 0x7f0200b8;
  public static final int ease_location_msg = 0x7f0200b9;
  public static final int ease_login_error_icon = 0x7f0200ba;
  public static final int ease_mm_listitem = 0x7f0200bb;
  public static final int ease_mm_listitem_disable = 0x7f0200bc;
  public static final int ease_mm_listitem_grey = 0x7f0200bd;
  public static final int ease_mm_listitem_grey_normal = 0x7f0200be;
  public static final int ease_mm_listitem_pressed = 0x7f0200bf;
  public static final int ease_mm_listitem_simple = 0x7f0200c0;
  public static final int ease_mm_title_back = 0x7f0200c1;
  public static final int ease_mm_title_remove = 0x7f0200c2;
  public static final int ease_msg_state_fail_resend = 0x7f0200c3;
  public static final int ease_msg_state_fail_resend_pressed = 0x7f0200c4;
  public static final int ease_msg_state_failed_resend = 0x7f0200c5;
  public static final int ease_new_friends_icon = 0x7f0200c6;
  public static final int ease_open_icon = 0x7f0200c7;
  /**
   * These frame names are zero-padded, so string order matches numeric order. _01 is 0x7f0200c8
   * and _14 is 0x7f0200d5, which is 0xc8 + 13. Frame n sits at 0x7f0200c8 + (n − 1) only while
   * nothing sorts between the frames. A "_15" would land at 0x7f0200d6 and push
   * ease_recording_hint_bg and every later entry up by one.
   */
  public static final int ease_record_animate_01 = 0x7f0200c8;
  public static final int ease_record_animate_02 = 0x7f0200c9;
  public static final int ease_record_animate_03 = 0x7f0200ca;
  public static final int ease_record_animate_04 = 0x7f0200cb;
  public static final int ease_record_animate_05 = 0x7f0200cc;
  public static final int ease_record_animate_06 = 0x7f0200cd;
  public static final int ease_record_animate_07 = 0x7f0200ce;
  public static final int ease_record_animate_08 = 0x7f0200cf;
  public static final int ease_record_animate_09 = 0x7f0200d0;
  public static final int ease_record_animate_10 = 0x7f0200d1;
  public static final int ease_record_animate_11 = 0x7f0200d2;
  public static final int ease_record_animate_12 = 0x7f0200d3;
  public static final int ease_record_animate_13 = 0x7f0200d4;
  public static final int ease_record_animate_14 = 0x7f0200d5;
  public static final int ease_recording_hint_bg = 0x7f0200d6;
  public static final int ease_recording_text_hint_bg = 0x7f0200d7;
  public static final int ease_seabar_input = 0x7f0200d8;
  public static final int ease_search_bar_icon_normal = 0x7f0200d9;
  public static final int ease_search_clear = 0x7f0200da;
  public static final int ease_search_clear_normal = 0x7f0200db;
  public static final int ease_search_clear_pressed = 0x7f0200dc;
  public static final int ease_settings_normal = 0x7f0200dd;
  public static final int ease_settings_selected = 0x7f0200de;
  public static final int ease_show_head_toast_bg = 0x7f0200df;
  public static final int ease_sidebar_background_pressed = 0x7f0200e0;
  public static final int ease_slidetab_bg_press = 0x7f0200e1;
  public static final int ease_timestampe_bg = 0x7f0200e2;
  public static final int ease_to_group_details_normal = 0x7f0200e3;
  public static final int ease_type_select_btn = 0x7f0200e4;
  public static final int ease_type_select_btn_nor = 0x7f0200e5;
  public static final int ease_type_select_btn_pressed = 0x7f0200e6;
  public static final int ease_unread_dot = 0x7f0200e7;
  public static final int ease_video_download_btn_nor = 0x7f0200e8;
  public static final int ease_video_play_btn_small_nor = 0x7f0200e9;
  public static final int ease_video_recorder_start_btn = 0x7f0200ea;
  public static final int ease_video_recorder_stop_btn = 0x7f0200eb;
  public static final int ease_voice_unread = 0x7f0200ec;
  /**
   * The ee_ suffixes are not zero-padded, so these ids follow string order, not numeric order.
   * ee_1 is 0x7f0200ed, ee_10 to ee_19 follow at 0x7f0200ee to 0x7f0200f7, and ee_2 only comes
   * after them. Computing ee_n as ee_1 + (n − 1) is wrong: for n = 2 it gives 0x7f0200ee, which is
   * ee_10. The 35 entries span 0x7f0200ed to 0x7f02010f (0xed + 34 = 0x10f), but an
   * index-to-drawable mapping has to go by name.
   */
  public static final int ee_1 = 0x7f0200ed;
  public static final int ee_10 = 0x7f0200ee;
  public static final int ee_11 = 0x7f0200ef;
  public static final int ee_12 = 0x7f0200f0;
  public static final int ee_13 = 0x7f0200f1;
  public static final int ee_14 = 0x7f0200f2;
  public static final int ee_15 = 0x7f0200f3;
  public static final int ee_16 = 0x7f0200f4;
  public static final int ee_17 = 0x7f0200f5;
  public static final int ee_18 = 0x7f0200f6;
  public static final int ee_19 = 0x7f0200f7;
  /**
   * ee_2 directly follows ee_19, not ee_1, because "19" and "1" are compared as text.
   */
  public static final int ee_2 = 0x7f0200f8;
  public static final int ee_20 = 0x7f0200f9;
  public static final int ee_21 = 0x7f0200fa;
  public static final int ee_22 = 0x7f0200fb;
  public static final int ee_23 = 0x7f0200fc;
  public static final int ee_24 = 0x7f0200fd;
  public static final int ee_25 = 0x7f0200fe;
  public static final int ee_26 = 0x7f0200ff;
  public static final int ee_27 = 0x7f020100;
  public static final int ee_28 = 0x7f020101;
  public static final int ee_29 = 0x7f020102;
  public static final int ee_3 = 0x7f020103;
  public static final int ee_30 = 0x7f020104;
  public static final int ee_31 = 0x7f020105;
  public static final int ee_32 = 0x7f020106;
  public static final int ee_33 = 0x7f020107;
  public static final int ee_34 = 0x7f020108;
  public static final int ee_35 = 0x7f020109;
  public static final int ee_4 = 0x7f02010a;
  public static final int ee_5 = 0x7f02010b;
  public static final int ee_6 = 0x7f02010c;
  public static final int ee_7 = 0x7f02010d;
  public static final int ee_8 = 0x7f02010e;
  /**
   * ee_9 sorts after ee_35 and is the last of the run, at 0x7f02010f.
   */
  public static final int ee_9 = 0x7f02010f;
  public static final int fashuai_img = 0x7f020110;
  public static final int gf_bg_list_item_selector = 0x7f020111;
  public static final int ic_add_curve = 0x7f020112;
  public static final int ic_add_photo = 0x7f020113;
  public static final int ic_audit_1 = 0x7f020114;
  public static final int ic_audit_2 = 0x7f020115;
  public static final int ic_bake_classroom = 0x7f020116;
  public static final int ic_bake_history = 0x7f020117;
  public static final int ic_bake_topic = 0x7f020118;
  public static final int ic_baking_class = 0x7f020119;
  public static final int ic_begin = 0x7f02011a;
  public static final int ic_camera = 0x7f02011b;
  public static final int ic_camera_small = 0x7f02011c;
  public static final int ic_cb_report = 0x7f02011d;
  public static final int ic_cb_report_red = 0x7f02011e;
  public static final int ic_classroom_answer = 0x7f02011f;
  public static final int ic_classroom_basics = 0x7f020120;
  public static final int ic_classroom_cheats = 0x7f020121;
  public static final int ic_classroom_hot = 0x7f020122;
  public static final int ic_classroom_play = 0x7f020123;
  public static final int ic_classroom_skill = 0x7f020124;
  public static final int ic_community_comments = 0x7f020125;
  public static final int ic_community_like = 0x7f020126;
  public static final int ic_community_like_red = 0x7f020127;
  public static final int ic_cummunity_add = 0x7f020128;
  public static final int ic_cumston_gold = 0x7f020129;
  public static final int ic_cumston_level = 0x7f02012a;
  public static final int ic_cumston_mission = 0x7f02012b;
  public static final int ic_curve = 0x7f02012c;
  public static final int ic_curve_big = 0x7f02012d;
  public static final int ic_custom_message = 0x7f02012e;
  public static final int ic_delete = 0x7f02012f;
  public static final int ic_delete_red = 0x7f020130;
  public static final int ic_dialog_close = 0x7f020131;
  public static final int ic_direct = 0x7f020132;
  public static final int ic_dish_add_ingredients = 0x7f020133;
  public static final int ic_dish_curve = 0x7f020134;
  public static final int ic_dish_detail_back = 0x7f020135;
  public static final int ic_dish_detail_back_2 = 0x7f020136;
  public static final int ic_dish_detail_background = 0x7f020137;
  public static final int ic_dish_detail_bottom_line = 0x7f020138;
  public static final int ic_dish_detail_collect_gray = 0x7f020139;
  public static final int ic_dish_detail_collect_red = 0x7f02013a;
  public static final int ic_dish_detail_comments = 0x7f02013b;
  public static final int ic_dish_detail_download_gray = 0x7f02013c;
  public static final int ic_dish_detail_download_red = 0x7f02013d;
  public static final int ic_dish_detail_download_unenable = 0x7f02013e;
  public static final int ic_dish_detail_plus = 0x7f02013f;
  public static final int ic_dish_detail_plus_gray = 0x7f020140;
  public static final int ic_dish_detail_right_download = 0x7f020141;
  public static final int ic_dish_detail_right_download_ok = 0x7f020142;
  public static final int ic_dish_detail_share = 0x7f020143;
  public static final int ic_dish_level_1 = 0x7f020144;
  public static final int ic_dish_level_2 = 0x7f020145;
  public static final int ic_dish_level_3 = 0x7f020146;
  public static final int ic_dish_opu_curve = 0x7f020147;
  public static final int ic_dish_opu_money = 0x7f020148;
  public static final int ic_dish_player = 0x7f020149;
  public static final int ic_diy_create = 0x7f02014a;
  public static final int ic_diy_history = 0x7f02014b;
  public static final int ic_diy_update = 0x7f02014c;
  public static final int ic_down = 0x7f02014d;
  public static final int ic_draftbox = 0x7f02014e;
  public static final int ic_empty = 0x7f02014f;
  public static final int ic_expression = 0x7f020150;
  public static final int ic_eye_close = 0x7f020151;
  public static final int ic_eye_open = 0x7f020152;
  public static final int ic_folder_check = 0x7f020153;
  public static final int ic_fork_white = 0x7f020154;
  public static final int ic_gf_back = 0x7f020155;
  public static final int ic_gf_camera = 0x7f020156;
  public static final int ic_gf_corner_mark = 0x7f020157;
  public static final int ic_gf_default_photo = 0x7f020158;
  public static final int ic_gf_done = 0x7f020159;
  public static final int ic_gold = 0x7f02015a;
  public static final int ic_gold_icon = 0x7f02015b;
  public static final int ic_gold_illegal = 0x7f02015c;
  public static final int ic_gold_mission = 0x7f02015d;
  public static final int ic_gold_pay = 0x7f02015e;
  public static final int ic_gold_recipe = 0x7f02015f;
  public static final int ic_gold_select = 0x7f020160;
  public static final int ic_head_default = 0x7f020161;
  public static final int ic_hot_activty = 0x7f020162;
  public static final int ic_hot_bread = 0x7f020163;
  public static final int ic_hot_cake = 0x7f020164;
  public static final int ic_hot_chinese_cake = 0x7f020165;
  public static final int ic_hot_cookie = 0x7f020166;
  public static final int ic_hot_fish = 0x7f020167;
  public static final int ic_hot_level = 0x7f020168;
  public static final int ic_hot_meat = 0x7f020169;
  public static final int ic_hot_more = 0x7f02016a;
  public static final int ic_hot_taset = 0x7f02016b;
  public static final int ic_hot_vergetable = 0x7f02016c;
  public static final int ic_hot_werton_cake = 0x7f02016d;
  public static final int ic_image_error = 0x7f02016e;
  public static final int ic_item_curve = 0x7f02016f;
  public static final int ic_laud_red = 0x7f020170;
  public static final int ic_launcher = 0x7f020171;
  public static final int ic_letter_message = 0x7f020172;
  public static final int ic_letter_message_white = 0x7f020173;
  public static final int ic_list_hot = 0x7f020174;
  public static final int ic_list_lastest = 0x7f020175;
  public static final int ic_list_top = 0x7f020176;
  /**
   * ic_load_1 and ic_load_3 are neighbours (0x7f020177 and 0x7f020178), so the ids here say
   * nothing about the digit in the name.
   */
  public static final int ic_load_1 = 0x7f020177;
  public static final int ic_load_3 = 0x7f020178;
  public static final int ic_load_error = 0x7f020179;
  public static final int ic_lock_control = 0x7f02017a;
  public static final int ic_login_mobile = 0x7f02017b;
  public static final int ic_login_pwd = 0x7f02017c;
  public static final int ic_login_qq = 0x7f02017d;
  public static final int ic_login_weibo = 0x7f02017e;
  public static final int ic_login_weixin = 0x7f02017f;
  public static final int ic_main_point_gray = 0x7f020180;
  public static final int ic_main_point_red = 0x7f020181;
  public static final int ic_main_sign = 0x7f020182;
  public static final int ic_main_title_ = 0x7f020183;
  public static final int ic_message = 0x7f020184;
  public static final int ic_mission_complet = 0x7f020185;
  public static final int ic_mission_complet_not = 0x7f020186;
  public static final int ic_mission_iv = 0x7f020187;
  public static final int ic_more = 0x7f020188;
  public static final int ic_more_things = 0x7f020189;
  public static final int ic_msg_cb = 0x7f02018a;
  public static final int ic_msg_ch_red = 0x7f02018b;
  public static final int ic_msg_comments = 0x7f02018c;
  public static final int ic_msg_decrit = 0x7f02018d;
  public static final int ic_msg_download = 0x7f02018e;
  public static final int ic_msg_excepation = 0x7f02018f;
  public static final int ic_msg_friends = 0x7f020190;
  public static final int ic_msg_plus = 0x7f020191;
  public static final int ic_msg_system = 0x7f020192;
  public static final int ic_ophistory = 0x7f020193;
  public static final int ic_oven_close = 0x7f020194;
  public static final int ic_oven_lamp_close = 0x7f020195;
  public static final int ic_oven_lamp_open = 0x7f020196;
  public static final int ic_player_back = 0x7f020197;
  public static final int ic_player_go = 0x7f020198;
  public static final int ic_player_music_down = 0x7f020199;
  public static final int ic_player_music_up = 0x7f02019a;
  public static final int ic_player_next = 0x7f02019b;
  public static final int ic_player_play = 0x7f02019c;
  public static final int ic_player_pre = 0x7f02019d;
  public static final int ic_player_stop = 0x7f02019e;
  public static final int ic_popwindow_create_subject = 0x7f02019f;
  public static final int ic_popwindow_my_subject = 0x7f0201a0;
  public static final int ic_qzone = 0x7f0201a1;
  public static final int ic_qzone_color = 0x7f0201a2;
  public static final int ic_rb_left_normal = 0x7f0201a3;
  public static final int ic_rb_left_select = 0x7f0201a4;
  public static final int ic_rb_middle_normal = 0x7f0201a5;
  public static final int ic_rb_middle_select = 0x7f0201a6;
  public static final int ic_rb_right_normal = 0x7f0201a7;
  public static final int ic_rb_right_select = 0x7f0201a8;
  public static final int ic_recharge_weixin = 0x7f0201a9;
  public static final int ic_recharge_zhifubao = 0x7f0201aa;
  public static final int ic_recipe = 0x7f0201ab;
  public static final int ic_reply_red = 0x7f0201ac;
  public static final int ic_search = 0x7f0201ad;
  public static final int ic_search_delete = 0x7f0201ae;
  public static final int ic_search_history = 0x7f0201af;
  public static final int ic_search_white = 0x7f0201b0;
  public static final int ic_seekbar_point = 0x7f0201b1;
  public static final int ic_setting = 0x7f0201b2;
  public static final int ic_share_control = 0x7f0201b3;
  public static final int ic_sign_choise = 0x7f0201b4;
  public static final int ic_sign_direct = 0x7f0201b5;
  public static final int ic_sign_diy = 0x7f0201b6;
  public static final int ic_small_delete = 0x7f0201b7;
  public static final int ic_state_barbecue = 0x7f0201b8;
  public static final int ic_state_clean = 0x7f0201b9;
  public static final int ic_state_clean1 = 0x7f0201ba;
  public static final int ic_state_fullwater = 0x7f0201bb;
  public static final int ic_state_fullwater1 = 0x7f0201bc;
  public static final int ic_state_lack_water = 0x7f0201bd;
  public static final int ic_state_steam = 0x7f0201be;
  public static final int ic_stop = 0x7f0201bf;
  public static final int ic_stop_white_24dp = 0x7f0201c0;
  public static final int ic_subject_edit = 0x7f0201c1;
  public static final int ic_subject_log = 0x7f0201c2;
  /**
   * The colour word comes before the model number here, so all four red models are grouped first
   * (0x7f0201c3 to 0x7f0201c6), then all four while models (0x7f0201c7 to 0x7f0201ca). Model n in
   * the while group is model n in the red group + 4, and that holds only while both groups keep
   * exactly four entries and nothing sorts between them.
   */
  public static final int ic_tianzuo_bake_red_model_1 = 0x7f0201c3;
  public static final int ic_tianzuo_bake_red_model_2 = 0x7f0201c4;
  public static final int ic_tianzuo_bake_red_model_3 = 0x7f0201c5;
  public static final int ic_tianzuo_bake_red_model_4 = 0x7f0201c6;
  public static final int ic_tianzuo_bake_while_model_1 = 0x7f0201c7;
  public static final int ic_tianzuo_bake_while_model_2 = 0x7f0201c8;
  public static final int ic_tianzuo_bake_while_model_3 = 0x7f0201c9;
  public static final int ic_tianzuo_bake_while_model_4 = 0x7f0201ca;
  public static final int ic_topic_commens = 0x7f0201cb;
  public static final int ic_topic_like = 0x7f0201cc;
  public static final int ic_trash = 0x7f0201cd;
  public static final int ic_trash_red = 0x7f0201ce;
  public static final int ic_ttv_more = 0x7f0201cf;
  public static final int ic_type_download = 0x7f0201d0;
  public static final int ic_type_time = 0x7f0201d1;
  public static final int ic_wechat = 0x7f0201d2;
  public static final int ic_wechat_color = 0x7f0201d3;
  public static final int ic_weibo = 0x7f0201d4;
  public static final int ic_weibo_color = 0x7f0201d5;
  public static final int ic_welcome_icon = 0x7f0201d6;
  public static final int ic_welcome_pass = 0x7f0201d7;
  public static final int ic_wind_white = 0x7f0201d8;
  public static final int ic_work_comments_gray = 0x7f0201d9;
  public static final int ic_work_comments_red = 0x7f0201da;
  public static final int ic_work_like_gray = 0x7f0201db;
  public static final int ic_work_like_red = 0x7f0201dc;
  public static final int ic_work_more_share = 0x7f0201dd;
  public static final int ic_work_share_gray = 0x7f0201de;
  /**
   * icon comes after every ic_ name, for example ic_work_share_gray at 0x7f0201de and then icon at
   * 0x7f0201df. At the third character, '_' (0x5F) sorts before 'o' (0x6F).
   */
  public static final int icon = 0x7f0201df;
  public static final int icon_delete_write = 0x7f0201e0;
  public static final int icon_edit_write = 0x7f0201e1;
  public static final int jt_down = 0x7f0201e2;
  public static final int jt_gray = 0x7f0201e3;
  public static final int jt_left = 0x7f0201e4;
  public static final int jt_left_white = 0x7f0201e5;
  public static final int jt_left_write = 0x7f0201e6;
  public static final int jt_right_red = 0x7f0201e7;
  public static final int jt_up = 0x7f0201e8;
  public static final int layout_bg = 0x7f0201e9;
  public static final int loading = 0x7f0201ea;
  public static final int loading_video = 0x7f0201eb;
  public static final int mbt_select = 0x7f0201ec;
  public static final int menu_community = 0x7f0201ed;
  public static final int menu_community_red = 0x7f0201ee;
  public static final int menu_custom = 0x7f0201ef;
  public static final int menu_custom_red = 0x7f0201f0;
  public static final int menu_main = 0x7f0201f1;
  public static final int menu_main_red = 0x7f0201f2;
  public static final int menu_message = 0x7f0201f3;
  public static final int menu_message_red = 0x7f0201f4;
  public static final int menu_oven = 0x7f0201f5;
  public static final int menu_oven_close = 0x7f0201f6;
  public static final int menu_shop = 0x7f0201f7;
  /**
   * menu_shop2 falls between menu_shop and menu_shop_red because '2' (0x32) sorts before '_'
   * (0x5F). A digit suffix therefore lands ahead of any underscore suffix on the same stem.
   */
  public static final int menu_shop2 = 0x7f0201f8;
  public static final int menu_shop_red = 0x7f0201f9;
  public static final int mianbao = 0x7f0201fa;
  public static final int more_nodata = 0x7f0201fb;
  public static final int more_shipu = 0x7f0201fc;
  public static final int more_shipu2 = 0x7f0201fd;
  public static final int next = 0x7f0201fe;
  public static final int off = 0x7f0201ff;
  public static final int on = 0x7f020200;
  public static final int oven_blue = 0x7f020201;
  public static final int oven_gray = 0x7f020202;
  public static final int oven_gray_big = 0x7f020203;
  public static final int oven_red = 0x7f020204;
  public static final int person_info = 0x7f020205;
  public static final int popupwindow = 0x7f020206;
  public static final int progressbar = 0x7f020207;
  public static final int radio_control_seletor_left = 0x7f020208;
  public static final int radio_control_seletor_middle = 0x7f020209;
  public static final int radio_control_seletor_right = 0x7f02020a;
  public static final int radio_left = 0x7f02020b;
  public static final int radio_left_red = 0x7f02020c;
  public static final int radio_report = 0x7f02020d;
  public static final int radio_right = 0x7f02020e;
  public static final int radio_right_red = 0x7f02020f;
  public static final int scan_bar_red = 0x7f020210;
  public static final int scan_line = 0x7f020211;
  public static final int seekbar = 0x7f020212;
  public static final int seekbar_press = 0x7f020213;
  public static final int seekbar_selector = 0x7f020214;
  public static final int seekbar_unpress = 0x7f020215;
  public static final int shadow = 0x7f020216;
  public static final int shape_bottom_corner_no_top_line = 0x7f020217;
  public static final int shape_bottom_corner_no_top_line_select = 0x7f020218;
  public static final int shape_bottom_corner_no_top_line_selector = 0x7f020219;
  public static final int shape_bottomleft_corner_no_bottom_line = 0x7f02021a;
  public static final int shape_bottomright_corner_no_bottom_line = 0x7f02021b;
  public static final int shape_no_corner_without_bottom = 0x7f02021c;
  public static final int shape_no_corner_without_bottom_select = 0x7f02021d;
  public static final int shape_no_corner_without_bottom_selector = 0x7f02021e;
  public static final int shape_point_normal = 0x7f02021f;
  public static final int shape_point_selected = 0x7f020220;
  public static final int shape_top_corner_no_bottom_line = 0x7f020221;
  public static final int shape_top_corner_no_bottom_line_select = 0x7f020222;
  public static final int shape_top_corner_no_bottom_line_selector = 0x7f020223;
  /**
   * shipu and shipu2 are adjacent (0x7f020224 and 0x7f020225) for the same prefix reason as
   * bind_failed: the shorter name always sorts first.
   */
  public static final int shipu = 0x7f020224;
  public static final int shipu2 = 0x7f020225;
  public static final int ssdk_auth_title_back = 0x7f020226;
  public static final int ssdk_back_arr = 0x7f020227;
  public static final int ssdk_oks_auth_follow_cb_chd = 0x7f020228;
  public static final int ssdk_oks_auth_follow_cb_unc = 0x7f020229;
  public static final int ssdk_oks_auth_title_back = 0x7f02022a;
  public static final int ssdk_oks_blue_point = 0x7f02022b;
  public static final int ssdk_oks_btn_back_nor = 0x7f02022c;
  public static final int ssdk_oks_classic_platform_corners_bg = 0x7f02022d;
  public static final int ssdk_oks_edittext_back = 0x7f02022e;
  public static final int ssdk_oks_img_cancel = 0x7f02022f;
  public static final int ssdk_oks_light_blue_point = 0x7f020230;
  public static final int ssdk_oks_logo_qq = 0x7f020231;
  public static final int ssdk_oks_logo_qzone = 0x7f020232;
  public static final int ssdk_oks_logo_report = 0x7f020233;
  public static final int ssdk_oks_logo_sinaweibo = 0x7f020234;
  public static final int ssdk_oks_logo_wechat = 0x7f020235;
  public static final int ssdk_oks_logo_wechatmoments = 0x7f020236;
  public static final int ssdk_oks_pin = 0x7f020237;
  public static final int ssdk_oks_ptr_ptr = 0x7f020238;
  public static final int ssdk_oks_shake_to_share_back = 0x7f020239;
  public static final int ssdk_oks_skyblue_actionbar_back_btn = 0x7f02023a;
  public static final int ssdk_oks_skyblue_actionbar_ok_btn = 0x7f02023b;
  public static final int ssdk_oks_skyblue_editpage_bg = 0x7f02023c;
  public static final int ssdk_oks_skyblue_editpage_close = 0x7f02023d;
  public static final int ssdk_oks_skyblue_editpage_divider = 0x7f02023e;
  public static final int ssdk_oks_skyblue_editpage_image_bg = 0x7f02023f;
  public static final int ssdk_oks_skyblue_editpage_image_remove = 0x7f020240;
  public static final int ssdk_oks_skyblue_platform_checked = 0x7f020241;
  public static final int ssdk_oks_skyblue_platform_checked_disabled = 0x7f020242;
  public static final int ssdk_oks_skyblue_platform_list_item = 0x7f020243;
  public static final int ssdk_oks_skyblue_platform_list_item_selected = 0x7f020244;
  public static final int ssdk_oks_skyblue_platform_list_selector = 0x7f020245;
  public static final int ssdk_oks_title_back = 0x7f020246;
  public static final int ssdk_oks_title_shadow = 0x7f020247;
  public static final int ssdk_oks_yaoyiyao = 0x7f020248;
  public static final int ssdk_title_div = 0x7f020249;
  public static final int switch_image = 0x7f02024a;
  public static final int ttv_bg = 0x7f02024b;
  public static final int tv_boder_red = 0x7f02024c;
  public static final int view_bg = 0x7f02024d;
  public static final int wheel_bg = 0x7f02024e;
  public static final int wheel_val = 0x7f02024f;
  public static final int xlistview_arrow = 0x7f020250;
  public static final int yibei_img = 0x7f020251;
  /**
   * zbar is a prefix of zbar_, so zbar_ always takes the next id (0x7f020253) unless another name
   * starting with zbar sorts between them.
   */
  public static final int zbar = 0x7f020252;
  public static final int zbar_ = 0x7f020253;
  /**
   * zx_code_kuang is the last entry, at index 0x0254 (596). Any new name that sorts after it takes
   * 0x7f020255 and shifts nothing above it.
   */
  public static final int zx_code_kuang = 0x7f020254;
}
