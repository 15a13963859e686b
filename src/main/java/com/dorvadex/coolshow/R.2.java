package com.dorvadex.coolshow;

public final class R {

	public static final class attr {
		public static final int colorTheme = 0x7f010000;
		public static final int colorThemeDark = 0x7f010001;
		public static final int position = 0x7f010002;
		/**
		 * 圆角半径
		 */
		public static final int radius = 0x7f010003;
		/**
		 * 圆角弧度
		 */
		public static final int radian = 0x7f010004;
		/**
		 * 宽度占用容器的百分比
		 */
		public static final int layout_viewpage_widthPercent = 0x7f010005;
		public static final int layout_viewpage_height_for_weight = 0x7f010006;
		public static final int layout_type = 0x7f010007;
		/**
		 * 边框宽度
		 */
		public static final int border_width = 0x7f010008;
		/**
		 * 边框颜色
		 */
		public static final int border_color = 0x7f010009;
		public static final int border_overlay = 0x7f01000a;
		public static final int imgSrc = 0x7f01000b;
		public static final int cropMode = 0x7f01000c;
		public static final int backgroundColor = 0x7f01000d;
		/**
		 * 剪裁框颜色
		 */
		public static final int frameColor = 0x7f01000f;
		public static final int overlayColor = 0x7f01000e;
		public static final int guideColor = 0x7f010011;
		public static final int guideShowMode = 0x7f010012;
		public static final int handleColor = 0x7f010010;
		public static final int handleShowMode = 0x7f010013;
		public static final int handleSize = 0x7f010014;
		public static final int touchPadding = 0x7f010015;
		public static final int minFrameSize = 0x7f010016;
		public static final int frameStrokeWeight = 0x7f010017;
		public static final int guideStrokeWeight = 0x7f010018;
		public static final int cropEnabled = 0x7f010019;
		public static final int initialFrameScale = 0x7f01001a;
		public static final int onclick_type = 0x7f01001b;
		public static final int numColumns = 0x7f01001c;
		public static final int msgListMyBubbleBackground = 0x7f01001d;
		public static final int msgListOtherBubbleBackground = 0x7f01001e;
		/**
		 * 是否显示item环信头像 true：显示， false：隐藏
		 */
		public static final int msgListShowUserAvatar = 0x7f01001f;
		/**
		 * 是否显示环信昵称 true：显示， false：隐藏
		 */
		public static final int msgListShowUserNick = 0x7f010020;
		public static final int ctsListPrimaryTextColor = 0x7f010021;
		public static final int ctsListPrimaryTextSize = 0x7f010022;
		public static final int ctsListShowSiderBar = 0x7f010023;
		public static final int ctsListInitialLetterBg = 0x7f010024;
		public static final int ctsListInitialLetterColor = 0x7f010025;
		public static final int cvsListPrimaryTextColor = 0x7f010026;
		public static final int cvsListSecondaryTextColor = 0x7f010027;
		public static final int cvsListTimeTextColor = 0x7f010028;
		public static final int cvsListPrimaryTextSize = 0x7f010029;
		public static final int cvsListSecondaryTextSize = 0x7f01002a;
		public static final int cvsListTimeTextSize = 0x7f01002b;
		/**
		 * 表情图标每行个数
		 */
		public static final int emojiconColumns = 0x7f01002d;
		/**
		 * 大表情行数
		 */
		public static final int bigEmojiconRows = 0x7f01002c;
		public static final int ease_border_width = 0x7f01002f;
		public static final int ease_border_color = 0x7f01002e;
		public static final int ease_press_alpha = 0x7f010030;
		public static final int ease_press_color = 0x7f010031;
		public static final int ease_radius = 0x7f010032;
		public static final int ease_shape_type = 0x7f010033;
		/**
		 * 开关开状态图片
		 */
		public static final int switchOpenImage = 0x7f010034;
		/**
		 * 开关关状态图片
		 */
		public static final int switchCloseImage = 0x7f010035;
		public static final int switchStatus = 0x7f010036;
		public static final int titleBarTitle = 0x7f010037;
		public static final int titleBarLeftImage = 0x7f010038;
		public static final int titleBarRightImage = 0x7f010039;
		public static final int titleBarBackground = 0x7f01003a;
		public static final int fabColorPressed = 0x7f01003b;
		public static final int fabColorNormal = 0x7f01003c;
		public static final int fabIcon = 0x7f01003d;
		public static final int fabTitle = 0x7f01003e;
		public static final int colorMain = 0x7f01003f;
		public static final int maxValue = 0x7f010040;
		public static final int minValue = 0x7f010041;
		public static final int mineValue = 0x7f010042;
		public static final int showNumberIndicator = 0x7f010043;
		public static final int roundWidths = 0x7f010044;
		public static final int roundHeights = 0x7f010045;
		public static final int roundType = 0x7f010046;
		public static final int layout_widthPercent = 0x7f010047;
		public static final int layout_heightPercent = 0x7f010048;
		public static final int layout_marginPercent = 0x7f010049;
		public static final int layout_marginLeftPercent = 0x7f01004a;
		public static final int layout_marginTopPercent = 0x7f01004b;
		public static final int layout_marginRightPercent = 0x7f01004c;
		public static final int layout_marginBottomPercent = 0x7f01004d;
		public static final int layout_marginStartPercent = 0x7f01004e;
		public static final int layout_marginEndPercent = 0x7f01004f;
		public static final int layout_Percent = 0x7f010050;
		public static final int ptrRefreshableViewBackground = 0x7f010051;
		public static final int ptrHeaderBackground = 0x7f010052;
		public static final int ptrHeaderTextColor = 0x7f010053;
		public static final int ptrHeaderSubTextColor = 0x7f010054;
		public static final int ptrMode = 0x7f010055;
		public static final int ptrShowIndicator = 0x7f010056;
		public static final int ptrDrawable = 0x7f010057;
		public static final int ptrDrawableStart = 0x7f010058;
		public static final int ptrDrawableEnd = 0x7f010059;
		public static final int ptrOverScroll = 0x7f01005a;
		public static final int ptrHeaderTextAppearance = 0x7f01005b;
		public static final int ptrSubHeaderTextAppearance = 0x7f01005c;
		public static final int ptrAnimationStyle = 0x7f01005d;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01005e;
		public static final int ptrListViewExtrasEnabled = 0x7f01005f;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010060;
		public static final int ptrAdapterViewBackground = 0x7f010061;
		public static final int ptrDrawableTop = 0x7f010062;
		public static final int ptrDrawableBottom = 0x7f010063;
		public static final int layoutManager = 0x7f010064;
		public static final int spanCount = 0x7f010065;
		public static final int reverseLayout = 0x7f010066;
		public static final int stackFromEnd = 0x7f010067;
		public static final int r_border_width = 0x7f010069;
		public static final int r_border_color = 0x7f01006a;
		public static final int corner_radius = 0x7f010068;
		public static final int stuckShadowHeight = 0x7f01006d;
		public static final int stuckShadowDrawable = 0x7f01006e;
		/**
		 * 修改 编辑器的样式
		 */
		public static final int edit_style = 0x7f01006f;
		/**
		 * Circle Image View 的相关样式
		 */
		public static final int img = 0x7f010070;
		public static final int circle_color = 0x7f010071;
		public static final int tensile = 0x7f010072;
		public static final int cylindrical = 0x7f010073;
		/**
		 * 编辑框
		 */
		public static final int edit_view = 0x7f010074;
		public static final int roundColor = 0x7f010075;
		public static final int roundProgressColor = 0x7f010076;
		public static final int roundWidth = 0x7f010077;
		public static final int textColor = 0x7f010078;
		public static final int textSize = 0x7f010079;
		public static final int image = 0x7f01007a;
		/**
		 * 用于显示的文字
		 */
		public static final int text = 0x7f01007b;
		/**
		 * 加载的进度
		 */
		public static final int text_progress = 0x7f01007c;
		/**
		 * 最大进度
		 */
		public static final int max = 0x7f01007d;
		public static final int mutate_background = 0x7f01006b;
		public static final int oval = 0x7f01006c;
		/***
		 * 用于修改左边图标
		 */
		public static final int left_drawable = 0x7f010086;
		public static final int middle_drawable = 0x7f010088;
		public static final int right_drawable = 0x7f010087;
		public static final int edit_hint_text = 0x7f010084;
		public static final int edit_input_type = 0x7f010085;
		public static final int edit_text = 0x7f010083;
		public static final int title_text = 0x7f010082;
		public static final int left_text = 0x7f010080;
		public static final int right_text = 0x7f010081;
		/**
		 * 是否显示文本
		 */
		public static final int textIsDisplayable = 0x7f01007e;
		public static final int style = 0x7f01007f;
	}

	public static final class array {
		/**
		 * 热榜分类
		 */
		public static final int hot_parent_strings = 0x7f090006;
		/**
		 * 热榜搜索等级
		 */
		public static final int hot_level_strings = 0x7f090005;
		/**
		 * 热榜搜索口味
		 */
		public static final int hot_taste_strings = 0x7f090008;
		/**
		 * 热榜搜索海鲜
		 */
		public static final int hot_seafood_strings = 0x7f090007;
		/**
		 * 热榜搜索烧烤
		 */
		public static final int hot_barbecue_strings = 0x7f090000;
		/**
		 * 热榜搜索蔬菜
		 */
		public static final int hot_vegetables_strings = 0x7f090009;
		/**
		 * 热榜搜索中式点心
		 */
		public static final int hot_chinese_cakes_strings = 0x7f090003;
		/**
		 * 热榜搜索西式点心
		 */
		public static final int hot_western_cakes_strings = 0x7f09000a;
		/**
		 * 热榜搜索面包
		 */
		public static final int hot_bread_strings = 0x7f090001;
		/**
		 * 热榜搜索蛋糕
		 */
		public static final int hot_cake_strings = 0x7f090002;
		/**
		 * 热榜分类搜索饼干
		 */
		public static final int hot_cookie_strings = 0x7f090004;
	}

	public static final class color {
		public static final int red_FF2A5B = 0x7f0a005c;
		public static final int green_7AB900 = 0x7f0a0043;
		public static final int white = 0x7f0a0078;
		public static final int write_ffffff = 0x7f0a0079;
		public static final int write_ffffff_transparent = 0x7f0a007a;
		public static final int black = 0x7f0a0007;
		public static final int red = 0x7f0a005b;
		public static final int bg_write = 0x7f0a0005;
		public static final int bg_write_f8 = 0x7f0a0006;
		public static final int bg_defalut = 0x7f0a0001;
		public static final int bg_gray = 0x7f0a0003;
		public static final int a_film = 0x7f0a0000;
		public static final int transparent = 0x7f0a006f;
		public static final int transparent_w_1F = 0x7f0a0075;
		public static final int content_title = 0x7f0a002b;
		public static final int transparent_half = 0x7f0a0073;
		public static final int gray = 0x7f0a0032;
		public static final int orange = 0x7f0a0055;
		public static final int blue = 0x7f0a000c;
		public static final int green = 0x7f0a0042;
		public static final int yellow = 0x7f0a007b;
		public static final int purple = 0x7f0a005a;
		public static final int rose_red = 0x7f0a0063;
		public static final int light_gray = 0x7f0a0051;
		public static final int transparent_3 = 0x7f0a0071;
		public static final int transparent_4 = 0x7f0a0072;
		public static final int title_bg = 0x7f0a006d;
		public static final int top_bar_normal_bg = 0x7f0a006e;
		public static final int bottom_bar_normal_bg = 0x7f0a000d;
		public static final int transparent_w3 = 0x7f0a0074;
		public static final int text_hint_darkgray = 0x7f0a0067;
		public static final int text_hint_gray = 0x7f0a0068;
		public static final int divider_list = 0x7f0a002d;
		public static final int main_line_gray_color_ = 0x7f0a0054;
		public static final int grid_state_focused = 0x7f0a0045;
		public static final int grid_state_pressed = 0x7f0a0046;
		public static final int hint_title = 0x7f0a0047;
		/**
		 * 颜色的基调
		 */
		public static final int colorPrimary = 0x7f0a0023;
		public static final int gray_normal = 0x7f0a003d;
		public static final int gray_pressed = 0x7f0a003e;
		public static final int text_date = 0x7f0a0066;
		public static final int gray2 = 0x7f0a0033;
		public static final int colorPrimaryDark = 0x7f0a0024;
		public static final int colorAccent = 0x7f0a0022;
		public static final int btn_blue_normal = 0x7f0a0011;
		public static final int btn_blue_pressed = 0x7f0a0012;
		public static final int btn_green_noraml = 0x7f0a0016;
		public static final int red_bt = 0x7f0a005d;
		public static final int btn_green_pressed = 0x7f0a0017;
		public static final int button_gray = 0x7f0a0021;
		public static final int btn_logout_normal = 0x7f0a001a;
		public static final int btn_logout_pressed = 0x7f0a001b;
		public static final int btn_login_normal = 0x7f0a0018;
		public static final int btn_login_pressed = 0x7f0a0019;
		public static final int btn_register_normal = 0x7f0a001d;
		public static final int btn_register_pressed = 0x7f0a001e;
		public static final int common_bg = 0x7f0a0025;
		public static final int common_top_bar_blue = 0x7f0a0029;
		public static final int common_botton_bar_blue = 0x7f0a0028;
		public static final int common_bottom_bar_normal_bg = 0x7f0a0026;
		public static final int common_bottom_bar_selected_bg = 0x7f0a0027;
		public static final int red_title = 0x7f0a0061;
		public static final int gray_title_525354 = 0x7f0a0041;
		public static final int black_title = 0x7f0a000a;
		public static final int txt_gray_525354 = 0x7f0a0076;
		public static final int gray_device_control_bottombar = 0x7f0a003a;
		public static final int red_circle = 0x7f0a005e;
		public static final int gray_5f5f5f = 0x7f0a0034;
		public static final int index_rota_1 = 0x7f0a004c;
		public static final int index_rota_2 = 0x7f0a004d;
		public static final int index_rota_3 = 0x7f0a004e;
		public static final int index_rota_4 = 0x7f0a004f;
		public static final int red_circle_half = 0x7f0a005f;
		public static final int gray_A0A0A0 = 0x7f0a0035;
		public static final int bg_defalut2 = 0x7f0a0002;
		public static final int black_000000 = 0x7f0a0008;
		public static final int black_deep = 0x7f0a0009;
		public static final int text_txt = 0x7f0a006c;
		public static final int holo_blue_bright = 0x7f0a0048;
		public static final int holo_green_light = 0x7f0a0049;
		public static final int holo_orange_light = 0x7f0a004a;
		public static final int holo_red_light = 0x7f0a004b;
		public static final int content_secondary_title = 0x7f0a002a;
		public static final int error_item_color = 0x7f0a0030;
		public static final int gray_eeeeee = 0x7f0a003c;
		public static final int gray_cdcdcd = 0x7f0a0038;
		public static final int gray_e9e9e9 = 0x7f0a003b;
		public static final int black_title_020202 = 0x7f0a000b;
		public static final int province_line_border = 0x7f0a0059;
		public static final int index_search_bg_ = 0x7f0a0050;
		public static final int red_search = 0x7f0a0060;
		public static final int btn_gray_normal = 0x7f0a0013;
		public static final int btn_pressed_green_solid = 0x7f0a001c;
		public static final int bg_gray_e4 = 0x7f0a0004;
		public static final int red_title_FE0042 = 0x7f0a0062;
		public static final int btn_answer_normal = 0x7f0a000f;
		public static final int btn_answer_pressed = 0x7f0a0010;
		public static final int green_circle = 0x7f0a0044;
		public static final int btn_white_normal = 0x7f0a001f;
		public static final int btn_white_pressed = 0x7f0a0020;
		public static final int btn_gray_pressed = 0x7f0a0014;
		public static final int content_title2 = 0x7f0a002c;
		public static final int transparent_1A = 0x7f0a0070;
		public static final int oven_red = 0x7f0a0058;
		public static final int emojicon_tab_nomal = 0x7f0a002e;
		public static final int emojicon_tab_selected = 0x7f0a002f;
		public static final int gray_c1c1c1 = 0x7f0a0037;
		public static final int gray_botom_ebebeb = 0x7f0a0036;
		public static final int voip_interface_text_color = 0x7f0a0077;
		public static final int bottom_text_color_normal = 0x7f0a000e;
		public static final int experience_textcolor_ = 0x7f0a0031;
		public static final int list_itease_primary_color = 0x7f0a0052;
		public static final int list_itease_secondary_color = 0x7f0a0053;
		public static final int gray_select = 0x7f0a003f;
		public static final int oven_blue = 0x7f0a0056;
		public static final int oven_gray = 0x7f0a0057;
		public static final int text_red = 0x7f0a0069;
		public static final int text_content = 0x7f0a0065;
		public static final int text_red_select = 0x7f0a006a;
		public static final int text_blue = 0x7f0a0064;
		public static final int gray_circle = 0x7f0a0039;
		public static final int text_title = 0x7f0a006b;
		public static final int gray_text_color = 0x7f0a0040;
		public static final int btn_gray_pressed_status = 0x7f0a0015;
	}

	public static final class anim {
		public static final int fade_in = 0x7f050000;
		public static final int fade_out = 0x7f050001;
		public static final int slide_ui_in = 0x7f050015;
		public static final int head_in = 0x7f050002;
		public static final int head_out = 0x7f050003;
		public static final int push_bottom_in = 0x7f050007;
		public static final int push_bottom_out = 0x7f050008;
		public static final int push_top_in = 0x7f050009;
		public static final int push_top_out = 0x7f05000b;
		/**
		 * 加载动画特效
		 */
		public static final int loading_anim = 0x7f050006;
		/**
		 * 1 加 1 特效
		 */
		public static final int like_add_one_ = 0x7f050005;
		public static final int push_top_out2 = 0x7f05000c;
		public static final int push_top_in2 = 0x7f05000a;
		public static final int slide_in_from_left = 0x7f050011;
		public static final int slide_out_to_right = 0x7f050014;
		public static final int hold = 0x7f050004;
		public static final int slide_in_from_right = 0x7f050012;
		public static final int slide_out_to_left = 0x7f050013;
		/**
		 * 底部弹出POPIWNINFO 关闭，打开效果
		 */
		public static final int show3d_popwin_enter_anim = 0x7f05000d;
		public static final int show3d_popwin_exit_anim = 0x7f05000e;
		/**
		 * pop 上拉时候的效果
		 */
		public static final int show3d_uppopwin_enter_anim = 0x7f05000f;
		public static final int show3d_uppopwin_exit_anim = 0x7f050010;
	}

	public static final class integer {
		public static final int num_cols = 0x7f0c0000;
	}
}
