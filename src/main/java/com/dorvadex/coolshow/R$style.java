package com.dorvadex.coolshow;

/**
 * The type byte here is 0x08, which marks these as styles. They are only meaningful where a style
 * resource is expected, such as a theme argument. Entries run from 0x7f080000 to 0x7f080063 with
 * no gap.
 */
public final class R$style {
    /**
     * AnimBottom is 2131230721 - 2131230720 = 1, so 0x7f080001.
     */
    public static final int AnimBottom = 2131230721;
    public static final int AnimFade = 2131230722;
    public static final int AnimFade2 = 2131230723;
    public static final int AnimHead = 2131230724;
    public static final int AnimTop = 2131230725;
    public static final int AnimTop2 = 2131230726;
    /**
     * AppBaseTheme holds entry 0 (0x7f080000) even though it is listed after the Anim entries. In
     * this class the listing order is not the ID order, so a name's position here does not give
     * its entry index. Anim_style on the next line resumes at entry 7.
     */
    public static final int AppBaseTheme = 2131230720;
    public static final int Anim_style = 2131230727;
    public static final int Anim_style2 = 2131230728;
    public static final int CoolTheme = 2131230729;
    public static final int CoolTheme_Activity = 2131230730;
    public static final int HeadScale = 2131230731;
    public static final int MyAlertDialog = 2131230732;
    public static final int MyDialog = 2131230733;
    public static final int MyDialogStyle = 2131230734;
    public static final int MyDialogStyleBottom = 2131230735;
    public static final int MyDialogStyleTop = 2131230736;
    public static final int Translucent_NoTitle = 2131230737;
    public static final int Transparent = 2131230738;
    public static final int base_dialog = 2131230739;
    public static final int bottom_line_edit_text_style = 2131230740;
    public static final int button_style = 2131230741;
    public static final int chat_content_date_style = 2131230742;
    public static final int chat_text_date_style = 2131230743;
    public static final int chat_text_name_style = 2131230744;
    public static final int classroom_style = 2131230745;
    public static final int custom_details_bg = 2131230746;
    public static final int custon_info_select = 2131230747;
    public static final int devide_line_eee = 2131230748;
    /**
     * This shares its name with the layout constant dialog_loading but not its value. 2131230749
     * is entry 29, 0x7f08001d, while the layout is 0x7f040049. The two are not interchangeable.
     */
    public static final int dialog_loading = 2131230749;
    public static final int dialog_login = 2131230750;
    public static final int dish_detail_head_view = 2131230751;
    public static final int dish_diy_create_ll_view = 2131230752;
    public static final int down3up_animstyle = 2131230753;
    public static final int edit_base = 2131230754;
    public static final int edit_default = 2131230755;
    public static final int edit_diy = 2131230756;
    public static final int experience_temp_style = 2131230757;
    public static final int experience_time_style = 2131230758;
    public static final int horizontal_slide = 2131230759;
    public static final int hot_dish_text = 2131230760;
    public static final int item_custmo_menu_rl = 2131230761;
    public static final int item_custmo_menu_tv = 2131230762;
    public static final int line_center = 2131230763;
    public static final int login_bt = 2131230764;
    public static final int login_edit = 2131230765;
    public static final int main_line_title = 2131230766;
    public static final int main_rbs = 2131230767;
    public static final int main_title = 2131230768;
    public static final int max_big_civ = 2131230769;
    public static final int max_big_iv = 2131230770;
    public static final int max_middle_civ = 2131230771;
    public static final int max_middle_iv = 2131230772;
    public static final int nornal_style = 2131230773;
    public static final int pay_select_type = 2131230774;
    public static final int radio_report = 2131230775;
    public static final int rb_control_style = 2131230776;
    public static final int red_title_text = 2131230777;
    public static final int root_bg = 2131230778;
    public static final int text_best_big = 2131230779;
    public static final int text_big = 2131230780;
    public static final int text_big_black = 2131230781;
    public static final int text_big_gray = 2131230782;
    public static final int text_big_gray2 = 2131230783;
    public static final int text_big_gray3 = 2131230784;
    public static final int text_big_red = 2131230785;
    public static final int text_big_write = 2131230786;
    public static final int text_default = 2131230787;
    public static final int text_mid_gray = 2131230788;
    public static final int text_middle = 2131230789;
    public static final int text_middle_black = 2131230790;
    public static final int text_middle_black_search = 2131230791;
    public static final int text_middle_gray = 2131230792;
    public static final int text_middle_gray_hint = 2131230793;
    public static final int text_middle_red = 2131230794;
    public static final int text_middle_secondary_black = 2131230795;
    public static final int text_middle_write = 2131230796;
    public static final int text_more_big = 2131230797;
    public static final int text_more_big_black = 2131230798;
    public static final int text_more_big_white = 2131230799;
    public static final int text_small = 2131230800;
    public static final int text_small_black = 2131230801;
    public static final int text_small_gray = 2131230802;
    public static final int text_small_gray_hint = 2131230803;
    public static final int text_small_red = 2131230804;
    public static final int text_small_write = 2131230805;
    public static final int text_smaller = 2131230806;
    public static final int text_smaller_black = 2131230807;
    public static final int text_smaller_gray = 2131230808;
    public static final int text_smaller_gray_hint = 2131230809;
    public static final int text_smaller_red = 2131230810;
    public static final int text_smaller_write = 2131230811;
    public static final int title_style = 2131230812;
    public static final int tv_selcct_maney = 2131230813;
    public static final int tv_select_dish_type = 2131230814;
    public static final int tv_time = 2131230815;
    public static final int two_title_text = 2131230816;
    public static final int up3down_animstyle = 2131230817;
    public static final int work_comment_icon = 2131230818;
    /**
     * This is the highest style entry: 2131230819 - 2131230720 = 99, so 0x7f080063. That gives 100
     * styles, numbered 0 to 99.
     */
    public static final int work_comment_tv = 2131230819;
}
