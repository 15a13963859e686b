package com.dorvadex.coolshow;

/**
 * Index constants here are positions inside the matching int[] array, not attribute ids. Each must
 * stay below its array's length and in step with that array's element order.
 */
public final class R$styleable {
  /**
   * Within each array the ids run in ascending order, so an attribute's index follows its id's
   * place in the array, not the order of the constants below. Here position takes 0, radius 1 and
   * radian 2.
   */
  public static final int[] ArcMenu = { 2130771970, 2130771971, 2130771972 };
  public static final int ArcMenu_position = 0;
  public static final int ArcMenu_radian = 2;
  public static final int ArcMenu_radius = 1;
  public static final int[] AutoRollView = { 2130771973, 2130771974, 2130771975 };
  public static final int AutoRollView_layout_type = 2;
  public static final int AutoRollView_layout_viewpage_height_for_weight = 1;
  public static final int AutoRollView_layout_viewpage_widthPercent = 0;
  public static final int[] CircleImageView = { 2130771976, 2130771977, 2130771978 };
  public static final int CircleImageView_border_color = 1;
  public static final int CircleImageView_border_overlay = 2;
  public static final int CircleImageView_border_width = 0;
  /**
   * Sixteen entries, so the valid CropImageView indexes are 0 to 15. initialFrameScale uses the
   * last slot, 15.
   */
  public static final int[] CropImageView = { 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994 };
  public static final int CropImageView_backgroundColor = 2;
  public static final int CropImageView_cropEnabled = 14;
  public static final int CropImageView_cropMode = 1;
  public static final int CropImageView_frameColor = 4;
  public static final int CropImageView_frameStrokeWeight = 12;
  public static final int CropImageView_guideColor = 6;
  public static final int CropImageView_guideShowMode = 7;
  public static final int CropImageView_guideStrokeWeight = 13;
  public static final int CropImageView_handleColor = 5;
  public static final int CropImageView_handleShowMode = 8;
  public static final int CropImageView_handleSize = 9;
  public static final int CropImageView_imgSrc = 0;
  public static final int CropImageView_initialFrameScale = 15;
  public static final int CropImageView_minFrameSize = 11;
  public static final int CropImageView_overlayColor = 3;
  public static final int CropImageView_touchPadding = 10;
  /**
   * A single-element array has only index 0; its one constant must stay 0.
   */
  public static final int[] CustomDetailseView = { 2130771995 };
  public static final int CustomDetailseView_onclick_type = 0;
  public static final int[] EaseChatExtendMenu = { 2130771996 };
  public static final int EaseChatExtendMenu_numColumns = 0;
  public static final int[] EaseChatMessageList = { 2130771997, 2130771998, 2130771999, 2130772000 };
  public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
  public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
  public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
  public static final int EaseChatMessageList_msgListShowUserNick = 3;
  public static final int[] EaseContactList = { 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
  public static final int EaseContactList_ctsListInitialLetterBg = 3;
  public static final int EaseContactList_ctsListInitialLetterColor = 4;
  public static final int EaseContactList_ctsListPrimaryTextColor = 0;
  public static final int EaseContactList_ctsListPrimaryTextSize = 1;
  public static final int EaseContactList_ctsListShowSiderBar = 2;
  public static final int[] EaseConversationList = { 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011 };
  public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
  public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
  public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
  public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
  public static final int EaseConversationList_cvsListTimeTextColor = 2;
  public static final int EaseConversationList_cvsListTimeTextSize = 5;
  public static final int[] EaseEmojiconMenu = { 2130772012, 2130772013 };
  public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
  public static final int EaseEmojiconMenu_emojiconColumns = 1;
  public static final int[] EaseImageView = { 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019 };
  public static final int EaseImageView_ease_border_color = 0;
  public static final int EaseImageView_ease_border_width = 1;
  public static final int EaseImageView_ease_press_alpha = 2;
  public static final int EaseImageView_ease_press_color = 3;
  public static final int EaseImageView_ease_radius = 4;
  public static final int EaseImageView_ease_shape_type = 5;
  public static final int[] EaseSwitchButton = { 2130772020, 2130772021, 2130772022 };
  public static final int EaseSwitchButton_switchCloseImage = 1;
  public static final int EaseSwitchButton_switchOpenImage = 0;
  public static final int EaseSwitchButton_switchStatus = 2;
  public static final int[] EaseTitleBar = { 2130772023, 2130772024, 2130772025, 2130772026 };
  public static final int EaseTitleBar_titleBarBackground = 3;
  public static final int EaseTitleBar_titleBarLeftImage = 1;
  public static final int EaseTitleBar_titleBarRightImage = 2;
  public static final int EaseTitleBar_titleBarTitle = 0;
  public static final int[] GFFloatingActionButton = { 2130772027, 2130772028, 2130772029, 2130772030 };
  public static final int GFFloatingActionButton_fabColorNormal = 1;
  public static final int GFFloatingActionButton_fabColorPressed = 0;
  public static final int GFFloatingActionButton_fabIcon = 2;
  public static final int GFFloatingActionButton_fabTitle = 3;
  public static final int[] MaterialSlider = { 2130772031, 2130772032, 2130772033, 2130772034, 2130772035 };
  public static final int MaterialSlider_colorMain = 0;
  public static final int MaterialSlider_maxValue = 1;
  public static final int MaterialSlider_minValue = 2;
  public static final int MaterialSlider_mineValue = 3;
  public static final int MaterialSlider_showNumberIndicator = 4;
  public static final int[] MyRoundAngleImageView = { 2130772036, 2130772037, 2130772038 };
  public static final int MyRoundAngleImageView_roundHeights = 1;
  public static final int MyRoundAngleImageView_roundType = 2;
  public static final int MyRoundAngleImageView_roundWidths = 0;
  /**
   * Ten entries, indexes 0 to 9. layout_Percent takes the last slot, 9, although its constant is
   * declared first in this group.
   */
  public static final int[] PercentLayout_Layout = { 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048 };
  public static final int PercentLayout_Layout_layout_Percent = 9;
  public static final int PercentLayout_Layout_layout_heightPercent = 1;
  public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
  public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
  public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
  public static final int PercentLayout_Layout_layout_marginPercent = 2;
  public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
  public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
  public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
  public static final int PercentLayout_Layout_layout_widthPercent = 0;
  /**
   * Nineteen entries, indexes 0 to 18. The largest constant, ptrDrawableBottom = 18, must stay the
   * last position. Adding or removing an entry shifts every later index.
   */
  public static final int[] PullToRefresh = { 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067 };
  public static final int PullToRefresh_ptrAdapterViewBackground = 16;
  public static final int PullToRefresh_ptrAnimationStyle = 12;
  public static final int PullToRefresh_ptrDrawable = 6;
  public static final int PullToRefresh_ptrDrawableBottom = 18;
  public static final int PullToRefresh_ptrDrawableEnd = 8;
  public static final int PullToRefresh_ptrDrawableStart = 7;
  public static final int PullToRefresh_ptrDrawableTop = 17;
  public static final int PullToRefresh_ptrHeaderBackground = 1;
  public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
  public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
  public static final int PullToRefresh_ptrHeaderTextColor = 2;
  public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
  public static final int PullToRefresh_ptrMode = 4;
  public static final int PullToRefresh_ptrOverScroll = 9;
  public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
  public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
  public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
  public static final int PullToRefresh_ptrShowIndicator = 5;
  public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
  /**
   * The first element is smaller than every other id in the array, so android_orientation sits at
   * index 0 and the remaining attributes start at 1.
   */
  public static final int[] RecyclerView = { 16842948, 2130772068, 2130772069, 2130772070, 2130772071 };
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_layoutManager = 1;
  public static final int RecyclerView_reverseLayout = 3;
  public static final int RecyclerView_spanCount = 2;
  public static final int RecyclerView_stackFromEnd = 4;
  /**
   * As with RecyclerView, the smallest id comes first, so android_scaleType is index 0 and the
   * five custom attributes take 1 to 5.
   */
  public static final int[] RoundedImageView = { 16843037, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076 };
  public static final int RoundedImageView_android_scaleType = 0;
  public static final int RoundedImageView_corner_radius = 1;
  public static final int RoundedImageView_mutate_background = 4;
  public static final int RoundedImageView_oval = 5;
  public static final int RoundedImageView_r_border_color = 3;
  public static final int RoundedImageView_r_border_width = 2;
  public static final int[] StickyScrollView = { 2130772077, 2130772078 };
  public static final int StickyScrollView_stuckShadowDrawable = 1;
  public static final int StickyScrollView_stuckShadowHeight = 0;
  public static final int[] add_edit_type = { 2130772079 };
  public static final int add_edit_type_edit_style = 0;
  public static final int[] circle = { 2130772080, 2130772081, 2130772082, 2130772083 };
  public static final int circle_circle_color = 1;
  public static final int circle_cylindrical = 3;
  public static final int circle_img = 0;
  public static final int circle_tensile = 2;
  public static final int[] dish_step_view = { 2130772084 };
  public static final int dish_step_view_edit_view = 0;
  /**
   * Eleven entries, indexes 0 to 10. style uses the last slot, 10.
   */
  public static final int[] round_progressbar = { 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095 };
  public static final int round_progressbar_image = 5;
  public static final int round_progressbar_max = 8;
  public static final int round_progressbar_roundColor = 0;
  public static final int round_progressbar_roundProgressColor = 1;
  public static final int round_progressbar_roundWidth = 2;
  public static final int round_progressbar_style = 10;
  public static final int round_progressbar_text = 6;
  public static final int round_progressbar_textColor = 3;
  public static final int round_progressbar_textIsDisplayable = 9;
  public static final int round_progressbar_textSize = 4;
  public static final int round_progressbar_text_progress = 7;
  /**
   * Nine entries, indexes 0 to 8. middle_drawable uses the last slot, 8.
   */
  public static final int[] title_view = { 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104 };
  public static final int title_view_edit_hint_text = 4;
  public static final int title_view_edit_input_type = 5;
  public static final int title_view_edit_text = 3;
  public static final int title_view_left_drawable = 6;
  public static final int title_view_left_text = 0;
  public static final int title_view_middle_drawable = 8;
  public static final int title_view_right_drawable = 7;
  public static final int title_view_right_text = 1;
  public static final int title_view_title_text = 2;
}
