package com.yf.qcsc;

public final class R {

    public static final class style {
        public static final int AnimBottom = 2131623936;

        public static final int AnimationFade = 2131623937;

        public static final int AppBaseTheme = 2131623938;

        public static final int AppTheme = 2131623939;

        public static final int CommonDialog = 2131623940;

        public static final int CustomnewDialog = 2131623941;

        public static final int CustomnewInputDialog = 2131623942;

        public static final int Custprogress = 2131623943;

        public static final int ListCatalog = 2131623944;

        public static final int ListItem = 2131623945;

        public static final int MyTranslucent = 2131623946;

        public static final int MyTranslucent2 = 2131623947;

        public static final int PopDialogStyleBottom = 2131623948;

        public static final int PopupAnimation = 2131623949;

        public static final int SpinKitView = 2131623950;

        public static final int SpinKitView_ChasingDots = 2131623951;

        public static final int SpinKitView_Circle = 2131623952;

        public static final int SpinKitView_CubeGrid = 2131623953;

        public static final int SpinKitView_DoubleBounce = 2131623954;

        public static final int SpinKitView_FadingCircle = 2131623955;

        public static final int SpinKitView_FoldingCube = 2131623956;

        public static final int SpinKitView_Large = 2131623957;

        public static final int SpinKitView_Large_ChasingDots = 2131623958;

        public static final int SpinKitView_Large_Circle = 2131623959;

        public static final int SpinKitView_Large_CubeGrid = 2131623960;

        public static final int SpinKitView_Large_DoubleBounce = 2131623961;

        public static final int SpinKitView_Large_FadingCircle = 2131623962;

        public static final int SpinKitView_Large_FoldingCube = 2131623963;

        public static final int SpinKitView_Large_MultiplePulse = 2131623964;

        public static final int SpinKitView_Large_MultiplePulseRing = 2131623965;

        public static final int SpinKitView_Large_Pulse = 2131623966;

        public static final int SpinKitView_Large_PulseRing = 2131623967;

        public static final int SpinKitView_Large_RotatingCircle = 2131623968;

        public static final int SpinKitView_Large_RotatingPlane = 2131623969;

        public static final int SpinKitView_Large_ThreeBounce = 2131623970;

        public static final int SpinKitView_Large_WanderingCubes = 2131623971;

        public static final int SpinKitView_Large_Wave = 2131623972;

        public static final int SpinKitView_MultiplePulse = 2131623973;

        public static final int SpinKitView_MultiplePulseRing = 2131623974;

        public static final int SpinKitView_Pulse = 2131623975;

        public static final int SpinKitView_PulseRing = 2131623976;

        public static final int SpinKitView_RotatingCircle = 2131623977;

        public static final int SpinKitView_RotatingPlane = 2131623978;

        public static final int SpinKitView_Small = 2131623979;

        public static final int SpinKitView_Small_ChasingDots = 2131623980;

        public static final int SpinKitView_Small_Circle = 2131623981;

        public static final int SpinKitView_Small_CubeGrid = 2131623982;

        public static final int SpinKitView_Small_DoubleBounce = 2131623983;

        public static final int SpinKitView_Small_FadingCircle = 2131623984;

        public static final int SpinKitView_Small_FoldingCube = 2131623985;

        public static final int SpinKitView_Small_MultiplePulse = 2131623986;

        public static final int SpinKitView_Small_MultiplePulseRing = 2131623987;

        public static final int SpinKitView_Small_Pulse = 2131623988;

        public static final int SpinKitView_Small_PulseRing = 2131623989;

        public static final int SpinKitView_Small_RotatingCircle = 2131623990;

        public static final int SpinKitView_Small_RotatingPlane = 2131623991;

        public static final int SpinKitView_Small_ThreeBounce = 2131623992;

        public static final int SpinKitView_Small_WanderingCubes = 2131623993;

        public static final int SpinKitView_Small_Wave = 2131623994;

        public static final int SpinKitView_ThreeBounce = 2131623995;

        public static final int SpinKitView_WanderingCubes = 2131623996;

        public static final int SpinKitView_Wave = 2131623997;

        public static final int StyleProgressBarMini = 2131623998;

        public static final int TextAppearance_Compat_Notification = 2131623999;

        public static final int TextAppearance_Compat_Notification_Info = 2131624000;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624001;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131624002;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624003;

        public static final int TextAppearance_Compat_Notification_Media = 2131624004;

        public static final int TextAppearance_Compat_Notification_Time = 2131624005;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624006;

        public static final int TextAppearance_Compat_Notification_Title = 2131624007;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624008;

        public static final int Widget_Compat_NotificationActionContainer = 2131624009;

        public static final int Widget_Compat_NotificationActionText = 2131624010;

        public static final int action_tv = 2131624011;

        public static final int add_dev_et = 2131624012;

        public static final int btn_ap_mode = 2131624013;

        public static final int btn_clearstyle = 2131624014;

        public static final int btn_mian_activity = 2131624015;

        public static final int buttom_popwindow_anim_style = 2131624016;

        public static final int button_bottom_small_style = 2131624017;

        public static final int button_bottom_style = 2131624018;

        public static final int chat_content_date_style = 2131624019;

        public static final int chat_text_date_style = 2131624020;

        public static final int chat_text_name_style = 2131624021;

        public static final int dialog = 2131624022;

        public static final int dialog_builder = 2131624023;

        public static final int dialog_normal = 2131624024;

        public static final int item_main_info = 2131624025;

        public static final int ll_my_pas = 2131624026;

        public static final int loadingDialogStyle = 2131624027;

        public static final int login_btn_bottom = 2131624028;

        public static final int login_btn_login = 2131624029;

        public static final int login_btn_text = 2131624030;

        public static final int mProgress_horizontal = 2131624031;

        public static final int mattress_alarm_setting_switch_btn = 2131624032;

        public static final int near_dev_btn = 2131624033;

        public static final int normal_bold_text = 2131624034;

        public static final int pop_main_act_iv = 2131624035;

        public static final int pop_main_act_ll = 2131624036;

        public static final int pop_main_act_tv = 2131624037;

        public static final int pop_obtain_img_text_type = 2131624038;

        public static final int popdown_center = 2131624039;

        public static final int popdown_left = 2131624040;

        public static final int popdown_right = 2131624041;

        public static final int popdown_up = 2131624042;

        public static final int popup_center = 2131624043;

        public static final int popup_left = 2131624044;

        public static final int popup_right = 2131624045;

        public static final int progressBarHorizontal_color = 2131624046;

        public static final int progressbar_style = 2131624047;

        public static final int qinkeshi_AppTheme = 2131624048;

        public static final int quickaction_bar_item = 2131624049;

        public static final int rab_navigation_activity = 2131624050;

        public static final int remote_control_btn = 2131624051;

        public static final int remote_dev_control = 2131624052;

        public static final int rv_edit_cp_act = 2131624053;

        public static final int tab_but_linear = 2131624054;

        public static final int take_photo_anim = 2131624055;

        public static final int tv_edit_cp_param_name = 2131624056;

        public static final int tv_edit_cp_param_value = 2131624057;

        public static final int view_line = 2131624058;

        public static final int view_line_pas = 2131624059;

        public static final int view_line_shu = 2131624060;
    }

    public static final class string {
        public static final int Allarm_mute = 2131558400;

        public static final int Allarm_vibrate = 2131558401;

        public static final int Anonymous_login = 2131558402;

        public static final int CNumber = 2131558403;

        public static final int Cancel = 2131558404;

        public static final int Diagnosis = 2131558405;

        public static final int IPC_conn_up_to_three_ble_dev = 2131558406;

        public static final int IPC_is_busy_please_wait = 2131558407;

        public static final int IPC_is_scanning_the_dev = 2131558408;

        public static final int IPC_operating_please_wait = 2131558409;

        public static final int IP_not_found = 2131558410;

        public static final int Intelligent_curtain = 2131558411;

        public static final int Intelligent_lighting = 2131558412;

        public static final int No_ble_dev_to_conn_with_IPC = 2131558413;

        public static final int No_ble_dev_to_control = 2131558414;

        public static final int No_nursing_bed_to_control = 2131558415;

        public static final int Not_supported = 2131558416;

        public static final int OK = 2131558417;

        public static final int Press_again = 2131558418;

        public static final int Press_again_exit = 2131558419;

        public static final int SMS_erro_hint = 2131558420;

        public static final int UTC = 2131558421;

        public static final int about = 2131558422;

        public static final int about_s = 2131558423;

        public static final int about_us = 2131558424;
    }

    public static final class xml {
        public static final int device_filter = 2131755008;
    }

    public static final class styleable {
        public static final int[] BodyMove = { 0x7f03000c, 0x7f030014,
                0x7f030022, 0x7f030035, 0x7f03003f, 0x7f030057, 0x7f030058,
                0x7f030059, 0x7f03005a, 0x7f03005c, 0x7f030090, 0x7f0300a4,
                0x7f0300a5, 0x7f0300aa, 0x7f0300ab, 0x7f0300ac };

        public static final int BodyMove_backLineColor = 0;

        public static final int BodyMove_bodyMoveColor = 1;

        public static final int BodyMove_curLocationDrawable = 2;

        public static final int BodyMove_fromTheBedColor = 3;

        public static final int BodyMove_inBedColor = 4;

        public static final int BodyMove_paddingBottom = 5;

        public static final int BodyMove_paddingLeft = 6;

        public static final int BodyMove_paddingRight = 7;

        public static final int BodyMove_paddingTop = 8;

        public static final int BodyMove_pointerLineColor = 9;

        public static final int BodyMove_shaderColor = 10;

        public static final int BodyMove_turnOverColor = 11;

        public static final int BodyMove_unBackColor = 12;

        public static final int BodyMove_xLineColor = 13;

        public static final int BodyMove_xtextSize = 14;

        public static final int BodyMove_xyTextSize = 15;

        public static final int[] CircleImage = { 0x7f030015, 0x7f030016 };

        public static final int CircleImage_border_color = 0;

        public static final int CircleImage_border_width = 1;

        public static final int[] ColorArcProgressBar = { 0x7f03000d,
                0x7f03000e, 0x7f030023, 0x7f030024, 0x7f030025, 0x7f030036,
                0x7f030037, 0x7f030038, 0x7f030039, 0x7f03003c, 0x7f030044,
                0x7f030045, 0x7f030046, 0x7f030047, 0x7f030051, 0x7f030099,
                0x7f03009a, 0x7f0300a1 };

        public static final int ColorArcProgressBar_back_color = 0;

        public static final int ColorArcProgressBar_back_width = 1;

        public static final int ColorArcProgressBar_curSpeedSize = 2;

        public static final int ColorArcProgressBar_current_value = 3;

        public static final int ColorArcProgressBar_diameter = 4;

        public static final int ColorArcProgressBar_front_color1 = 5;

        public static final int ColorArcProgressBar_front_color2 = 6;

        public static final int ColorArcProgressBar_front_color3 = 7;

        public static final int ColorArcProgressBar_front_width = 8;

        public static final int ColorArcProgressBar_hintSize = 9;

        public static final int ColorArcProgressBar_is_need_content = 10;

        public static final int ColorArcProgressBar_is_need_dial = 11;

        public static final int ColorArcProgressBar_is_need_title = 12;

        public static final int ColorArcProgressBar_is_need_unit = 13;

        public static final int ColorArcProgressBar_max_value = 14;

        public static final int ColorArcProgressBar_string_title = 15;

        public static final int ColorArcProgressBar_string_unit = 16;

        public static final int ColorArcProgressBar_total_engle = 17;

        public static final int[] CompactCalendarView = { 0x7f03001b,
                0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020,
                0x7f030021 };

        public static final int CompactCalendarView_compactCalendarBackgroundColor = 0;

        public static final int CompactCalendarView_compactCalendarCurrentDayBackgroundColor = 1;

        public static final int CompactCalendarView_compactCalendarCurrentSelectedDayBackgroundColor = 2;

        public static final int CompactCalendarView_compactCalendarMultiEventIndicatorColor = 3;

        public static final int CompactCalendarView_compactCalendarTargetHeight = 4;

        public static final int CompactCalendarView_compactCalendarTextColor = 5;

        public static final int CompactCalendarView_compactCalendarTextSize = 6;

        public static final int[] CustomAttributes = { 0x7f03000a, 0x7f030017,
                0x7f030018, 0x7f030019, 0x7f03003d, 0x7f03003e, 0x7f030050,
                0x7f030052, 0x7f03005d, 0x7f03007e, 0x7f03007f, 0x7f030080,
                0x7f030081, 0x7f030093, 0x7f0300a0, 0x7f0300a6, };

        public static final int CustomAttributes_animate = 0;

        public static final int CustomAttributes_check = 1;

        public static final int CustomAttributes_checkBoxSize = 2;

        public static final int CustomAttributes_clickAfterRipple = 3;

        public static final int CustomAttributes_iconDrawable = 4;

        public static final int CustomAttributes_iconSize = 5;

        public static final int CustomAttributes_max = 6;

        public static final int CustomAttributes_min = 7;

        public static final int CustomAttributes_progress = 8;

        public static final int CustomAttributes_ringWidth = 9;

        public static final int CustomAttributes_rippleBorderRadius = 10;

        public static final int CustomAttributes_rippleColor = 11;

        public static final int CustomAttributes_rippleSpeed = 12;

        public static final int CustomAttributes_showNumberIndicator = 13;

        public static final int CustomAttributes_thumbSize = 14;

        public static final int CustomAttributes_value = 15;

        public static final int[] DrableButton = { 0x7f030027, 0x7f030028,
                0x7f030054, 0x7f03009d, 0x7f03009e, 0x7f03009f };

        public static final int DrableButton_drawableid = 0;

        public static final int DrableButton_drawableidp = 1;

        public static final int DrableButton_orientation = 2;

        public static final int DrableButton_textcolor = 3;

        public static final int DrableButton_textcolorp = 4;

        public static final int DrableButton_textid = 5;

        public static final int[] DraggableFlagView = { 0x7f03001a };

        public static final int DraggableFlagView_color = 0;

        public static final int[] FontFamily = { 0x7f03002d, 0x7f03002e,
                0x7f03002f, 0x7f030030, 0x7f030031, 0x7f030032 };

        public static final int[] FontFamilyFont = { 0x7f03002c, 0x7f030033,
                0x7f030034 };

        public static final int FontFamilyFont_font = 0;

        public static final int FontFamilyFont_fontStyle = 1;

        public static final int FontFamilyFont_fontWeight = 2;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] GlowPadView = { 0x010100af, 0x7f030009,
                0x7f030026, 0x7f03002b, 0x7f03003a, 0x7f03003b, 0x7f030043,
                0x7f030055, 0x7f030056, 0x7f03005b, 0x7f030098, 0x7f03009b,
                0x7f03009c, 0x7f0300a7 };

        public static final int GlowPadView_alwaysTrackFinger = 1;

        public static final int GlowPadView_android_gravity = 0;

        public static final int GlowPadView_directionDescriptions = 2;

        public static final int GlowPadView_feedbackCount = 3;

        public static final int GlowPadView_glowRadius = 4;

        public static final int GlowPadView_handleDrawable = 5;

        public static final int GlowPadView_innerRadius = 6;

        public static final int GlowPadView_outerRadius = 7;

        public static final int GlowPadView_outerRingDrawable = 8;

        public static final int GlowPadView_pointDrawable = 9;

        public static final int GlowPadView_snapMargin = 10;

        public static final int GlowPadView_targetDescriptions = 11;

        public static final int GlowPadView_targetDrawables = 12;

        public static final int GlowPadView_vibrationDuration = 13;

        public static final int[] HorizontalProgressBarWithNumber = { 0x7f03005e,
                0x7f03005f, 0x7f030060, 0x7f030061, 0x7f030062, 0x7f030063,
                0x7f030064, 0x7f030065 };

        public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height = 0;

        public static final int HorizontalProgressBarWithNumber_progress_reached_color = 1;

        public static final int HorizontalProgressBarWithNumber_progress_text_color = 2;

        public static final int HorizontalProgressBarWithNumber_progress_text_offset = 3;

        public static final int HorizontalProgressBarWithNumber_progress_text_size = 4;

        public static final int HorizontalProgressBarWithNumber_progress_text_visibility = 5;

        public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 6;

        public static final int HorizontalProgressBarWithNumber_progress_unreached_color = 7;

        public static final int[] ImageviewTextView = { 0x7f030048, 0x7f030049,
                0x7f03004a, 0x7f03004b, 0x7f03004c, 0x7f03004d, 0x7f03004e,
                0x7f03004f };

        public static final int ImageviewTextView_it_drawableid = 0;

        public static final int ImageviewTextView_it_drawableidp = 1;

        public static final int ImageviewTextView_it_drawableidup = 2;

        public static final int ImageviewTextView_it_orientation = 3;

        public static final int ImageviewTextView_it_textcolor = 4;

        public static final int ImageviewTextView_it_textcolorp = 5;

        public static final int ImageviewTextView_it_textcolorup = 6;

        public static final int ImageviewTextView_it_textid = 7;

        public static final int[] IndicatorView = { 0x7f030040, 0x7f030041,
                0x7f030042 };

        public static final int IndicatorView_indicator_icon = 0;

        public static final int IndicatorView_indicator_margin = 1;

        public static final int IndicatorView_indicator_smooth = 2;

        public static final int[] PowerImageView = { 0x7f03000b };

        public static final int PowerImageView_auto_play = 0;

        public static final int[] PullToRefresh = { 0x7f030066, 0x7f030067,
                0x7f030068, 0x7f030069, 0x7f03006a, 0x7f03006b, 0x7f03006c,
                0x7f03006d, 0x7f03006e, 0x7f03006f, 0x7f030070, 0x7f030071,
                0x7f030072, 0x7f030073, 0x7f030074, 0x7f030075, 0x7f030076,
                0x7f030077, 0x7f030078 };

        public static final int PullToRefresh_ptrAdapterViewBackground = 0;

        public static final int PullToRefresh_ptrAnimationStyle = 1;

        public static final int PullToRefresh_ptrDrawable = 2;

        public static final int PullToRefresh_ptrDrawableBottom = 3;

        public static final int PullToRefresh_ptrDrawableEnd = 4;

        public static final int PullToRefresh_ptrDrawableStart = 5;

        public static final int PullToRefresh_ptrDrawableTop = 6;

        public static final int PullToRefresh_ptrHeaderBackground = 7;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;

        public static final int PullToRefresh_ptrHeaderTextColor = 10;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;

        public static final int PullToRefresh_ptrMode = 12;

        public static final int PullToRefresh_ptrOverScroll = 13;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 14;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;

        public static final int PullToRefresh_ptrShowIndicator = 17;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;

        public static final int[] RippleView = { 0x7f030084, 0x7f030085,
                0x7f030086, 0x7f030087, 0x7f030088, 0x7f030089, 0x7f03008a,
                0x7f03008b, 0x7f03008c, 0x7f03008d };

        public static final int RippleView_rv_alpha = 0;

        public static final int RippleView_rv_centered = 1;

        public static final int RippleView_rv_color = 2;

        public static final int RippleView_rv_framerate = 3;

        public static final int RippleView_rv_rippleDuration = 4;

        public static final int RippleView_rv_ripplePadding = 5;

        public static final int RippleView_rv_type = 6;

        public static final int RippleView_rv_zoom = 7;

        public static final int RippleView_rv_zoomDuration = 8;

        public static final int RippleView_rv_zoomScale = 9;

        public static final int[] RoundAngleImageView = { 0x7f030082,
                0x7f030083 };

        public static final int RoundAngleImageView_roundHeight = 0;

        public static final int RoundAngleImageView_roundWidth = 1;

        public static final int[] RoundProgressBarWidthNumber = { 0x7f030079 };

        public static final int RoundProgressBarWidthNumber_radius = 0;

        public static final int[] SlideListView = { 0x7f030094, 0x7f030095,
                0x7f030096, 0x7f030097 };

        public static final int SlideListView_slideAnimationTime = 0;

        public static final int SlideListView_slideLeftAction = 1;

        public static final int SlideListView_slideMode = 2;

        public static final int SlideListView_slideRightAction = 3;

        public static final int[] SlidingMenu = { 0x7f03000f, 0x7f030010,
                0x7f030011, 0x7f030029, 0x7f03002a, 0x7f030053, 0x7f03008e,
                0x7f03008f, 0x7f030091, 0x7f030092, 0x7f0300a2, 0x7f0300a3,
                0x7f0300a8, 0x7f0300a9 };

        public static final int SlidingMenu_behindOffset = 0;

        public static final int SlidingMenu_behindScrollScale = 1;

        public static final int SlidingMenu_behindWidth = 2;

        public static final int SlidingMenu_fadeDegree = 3;

        public static final int SlidingMenu_fadeEnabled = 4;

        public static final int SlidingMenu_mode = 5;

        public static final int SlidingMenu_selectorDrawable = 6;

        public static final int SlidingMenu_selectorEnabled = 7;

        public static final int SlidingMenu_shadowDrawable = 8;

        public static final int SlidingMenu_shadowWidth = 9;

        public static final int SlidingMenu_touchModeAbove = 10;

        public static final int SlidingMenu_touchModeBehind = 11;

        public static final int SlidingMenu_viewAbove = 12;

        public static final int SlidingMenu_viewBehind = 13;

        public static final int[] SpinKitView = { 0x7f030004, 0x7f030005 };

        public static final int SpinKitView_SpinKit_Color = 0;

        public static final int SpinKitView_SpinKit_Style = 1;

        public static final int[] UISwitchButton = { 0x7f030012, 0x7f030013 };

        public static final int UISwitchButton_bmHeight = 0;

        public static final int UISwitchButton_bmWidth = 1;

        public static final int[] elg = { 0x7f030000, 0x7f030001, 0x7f030002,
                0x7f030006, 0x7f030007, 0x7f030008 };

        public static final int elg_BackLineColor = 0;

        public static final int elg_Linecount = 1;

        public static final int elg_PointerLineColor = 2;

        public static final int elg_TitleColor = 3;

        public static final int elg_TitleSize = 4;

        public static final int elg_XYTextSize = 5;

        public static final int[] refresh_PullRefreshLayout = { 0x7f03007a,
                0x7f03007b, 0x7f03007c };

        public static final int refresh_PullRefreshLayout_refreshColor = 0;

        public static final int refresh_PullRefreshLayout_refreshColors = 1;

        public static final int refresh_PullRefreshLayout_refreshType = 2;
    }
}
