/*
 * The R class of the android.support.v7.recyclerview library, made from the R.txt its AAR ships (an Android build
 * generates it the same way); the library's classes read their attributes and resources through it.
 */
package android.support.v7.recyclerview;

public final class R {
    public static final class attr {
        public static final int alpha = 0x7f040001;
        public static final int coordinatorLayoutStyle = 0x7f040002;
        public static final int fastScrollEnabled = 0x7f040003;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f040004;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f040005;
        public static final int fastScrollVerticalThumbDrawable = 0x7f040006;
        public static final int fastScrollVerticalTrackDrawable = 0x7f040007;
        public static final int font = 0x7f040008;
        public static final int fontProviderAuthority = 0x7f040009;
        public static final int fontProviderCerts = 0x7f04000a;
        public static final int fontProviderFetchStrategy = 0x7f04000b;
        public static final int fontProviderFetchTimeout = 0x7f04000c;
        public static final int fontProviderPackage = 0x7f04000d;
        public static final int fontProviderQuery = 0x7f04000e;
        public static final int fontStyle = 0x7f04000f;
        public static final int fontVariationSettings = 0x7f040010;
        public static final int fontWeight = 0x7f040011;
        public static final int keylines = 0x7f040012;
        public static final int layoutManager = 0x7f040013;
        public static final int layout_anchor = 0x7f040014;
        public static final int layout_anchorGravity = 0x7f040015;
        public static final int layout_behavior = 0x7f040016;
        public static final int layout_dodgeInsetEdges = 0x7f040017;
        public static final int layout_insetEdge = 0x7f040018;
        public static final int layout_keyline = 0x7f040019;
        public static final int reverseLayout = 0x7f04001a;
        public static final int spanCount = 0x7f04001b;
        public static final int stackFromEnd = 0x7f04001c;
        public static final int statusBarBackground = 0x7f04001d;
        public static final int ttcIndex = 0x7f04001e;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f060001;
        public static final int notification_icon_bg_color = 0x7f060002;
        public static final int ripple_material_light = 0x7f060003;
        public static final int secondary_text_default_material_light = 0x7f060004;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f080001;
        public static final int compat_button_inset_vertical_material = 0x7f080002;
        public static final int compat_button_padding_horizontal_material = 0x7f080003;
        public static final int compat_button_padding_vertical_material = 0x7f080004;
        public static final int compat_control_corner_material = 0x7f080005;
        public static final int compat_notification_large_icon_max_height = 0x7f080006;
        public static final int compat_notification_large_icon_max_width = 0x7f080007;
        public static final int fastscroll_default_thickness = 0x7f080008;
        public static final int fastscroll_margin = 0x7f080009;
        public static final int fastscroll_minimum_range = 0x7f08000a;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08000b;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08000c;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f08000d;
        public static final int notification_action_icon_size = 0x7f08000e;
        public static final int notification_action_text_size = 0x7f08000f;
        public static final int notification_big_circle_margin = 0x7f080010;
        public static final int notification_content_margin_start = 0x7f080011;
        public static final int notification_large_icon_height = 0x7f080012;
        public static final int notification_large_icon_width = 0x7f080013;
        public static final int notification_main_column_padding_top = 0x7f080014;
        public static final int notification_media_narrow_margin = 0x7f080015;
        public static final int notification_right_icon_size = 0x7f080016;
        public static final int notification_right_side_padding_top = 0x7f080017;
        public static final int notification_small_icon_background_padding = 0x7f080018;
        public static final int notification_small_icon_size_as_large = 0x7f080019;
        public static final int notification_subtext_size = 0x7f08001a;
        public static final int notification_top_pad = 0x7f08001b;
        public static final int notification_top_pad_large_text = 0x7f08001c;
    }
    public static final class drawable {
        public static final int notification_action_background = 0x7f090001;
        public static final int notification_bg = 0x7f090002;
        public static final int notification_bg_low = 0x7f090003;
        public static final int notification_bg_low_normal = 0x7f090004;
        public static final int notification_bg_low_pressed = 0x7f090005;
        public static final int notification_bg_normal = 0x7f090006;
        public static final int notification_bg_normal_pressed = 0x7f090007;
        public static final int notification_icon_background = 0x7f090008;
        public static final int notification_template_icon_bg = 0x7f090009;
        public static final int notification_template_icon_low_bg = 0x7f09000a;
        public static final int notification_tile_bg = 0x7f09000b;
        public static final int notify_panel_notification_icon_bg = 0x7f09000c;
    }
    public static final class id {
        public static final int action_container = 0x7f0c0001;
        public static final int action_divider = 0x7f0c0002;
        public static final int action_image = 0x7f0c0003;
        public static final int action_text = 0x7f0c0004;
        public static final int actions = 0x7f0c0005;
        public static final int async = 0x7f0c0006;
        public static final int blocking = 0x7f0c0007;
        public static final int bottom = 0x7f0c0008;
        public static final int chronometer = 0x7f0c0009;
        public static final int end = 0x7f0c000a;
        public static final int forever = 0x7f0c000b;
        public static final int icon = 0x7f0c000c;
        public static final int icon_group = 0x7f0c000d;
        public static final int info = 0x7f0c000e;
        public static final int italic = 0x7f0c000f;
        public static final int item_touch_helper_previous_elevation = 0x7f0c0010;
        public static final int left = 0x7f0c0011;
        public static final int line1 = 0x7f0c0012;
        public static final int line3 = 0x7f0c0013;
        public static final int none = 0x7f0c0014;
        public static final int normal = 0x7f0c0015;
        public static final int notification_background = 0x7f0c0016;
        public static final int notification_main_column = 0x7f0c0017;
        public static final int notification_main_column_container = 0x7f0c0018;
        public static final int right = 0x7f0c0019;
        public static final int right_icon = 0x7f0c001a;
        public static final int right_side = 0x7f0c001b;
        public static final int start = 0x7f0c001c;
        public static final int tag_transition_group = 0x7f0c001d;
        public static final int tag_unhandled_key_event_manager = 0x7f0c001e;
        public static final int tag_unhandled_key_listeners = 0x7f0c001f;
        public static final int text = 0x7f0c0020;
        public static final int text2 = 0x7f0c0021;
        public static final int time = 0x7f0c0022;
        public static final int title = 0x7f0c0023;
        public static final int top = 0x7f0c0024;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0d0001;
    }
    public static final class layout {
        public static final int notification_action = 0x7f0f0001;
        public static final int notification_action_tombstone = 0x7f0f0002;
        public static final int notification_template_custom_big = 0x7f0f0003;
        public static final int notification_template_icon_group = 0x7f0f0004;
        public static final int notification_template_part_chronometer = 0x7f0f0005;
        public static final int notification_template_part_time = 0x7f0f0006;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f150001;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f160001;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f160002;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f160003;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f160004;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f160005;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f160006;
        public static final int Widget_Compat_NotificationActionText = 0x7f160007;
        public static final int Widget_Support_CoordinatorLayout = 0x7f160008;
    }
    public static final class styleable {
        public static final int[] ColorStateListItem = { 0x7f040001, 0x101031f, 0x10101a5 };
        public static final int ColorStateListItem_alpha = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 2;
        public static final int[] CoordinatorLayout = { 0x7f040012, 0x7f04001d };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = { 0x10100b3, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = { 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x1010532, 0x101053f, 0x1010570, 0x1010533, 0x101056f, 0x7f040008, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f04001e };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 1;
        public static final int FontFamilyFont_android_fontVariationSettings = 2;
        public static final int FontFamilyFont_android_fontWeight = 3;
        public static final int FontFamilyFont_android_ttcIndex = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] GradientColor = { 0x101020b, 0x10101a2, 0x10101a3, 0x101019e, 0x1010512, 0x1010513, 0x10101a4, 0x101019d, 0x1010510, 0x1010511, 0x1010201, 0x10101a1 };
        public static final int GradientColor_android_centerColor = 0;
        public static final int GradientColor_android_centerX = 1;
        public static final int GradientColor_android_centerY = 2;
        public static final int GradientColor_android_endColor = 3;
        public static final int GradientColor_android_endX = 4;
        public static final int GradientColor_android_endY = 5;
        public static final int GradientColor_android_gradientRadius = 6;
        public static final int GradientColor_android_startColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 10;
        public static final int GradientColor_android_type = 11;
        public static final int[] GradientColorItem = { 0x10101a5, 0x1010514 };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] RecyclerView = { 0x10100f1, 0x10100c4, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040013, 0x7f04001a, 0x7f04001b, 0x7f04001c };
        public static final int RecyclerView_android_descendantFocusability = 0;
        public static final int RecyclerView_android_orientation = 1;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
