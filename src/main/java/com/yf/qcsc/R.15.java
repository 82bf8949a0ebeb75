package com.yf.qcsc;

// This file is an excerpt of the R class. It holds the animation resource identifiers, which are
// constants in the anim nested class.
public final class R {

	public static final class anim {
		/** 上移 **/
		public static final int push_bottom_in=2130772008;
		/** 左移 **/
		public static final int push_left_in=2130772009;
		public static final int push_left_out=2130772010;
		/** 右移 **/
		public static final int push_right_in=2130772011;
		public static final int push_right_out=2130772012;
		/** 旋转 **/
		public static final int rotate=2130772014;
		public static final int rotate_repeat=2130772016;
		/** 缩放 **/
		/** 放大 **/
		public static final int scale_amplify=2130772018;
		/** 渐现 **/
		public static final int scale_in=2130772019;
		public static final int scale_out=2130772021;
		/** 缩小 **/
		public static final int scale_narrow=2130772020;
		/** 滑动  **/
		/** 滑入底部 **/
		public static final int slide_in_bottom=2130772022;
		public static final int slide_out_bottom=2130772030;
		/** 滑入左部 **/
		public static final int slide_in_left=2130772025;
		public static final int slide_out_left=2130772031;
		/** 滑入左部100% **/
		public static final int slide_in_left_100=2130772026;
		public static final int slide_out_left_100=2130772032;
		/** 滑入右部 **/
		public static final int slide_in_right=2130772027;
		public static final int slide_out_right=2130772033;
		/** 滑入右部100% **/
		public static final int slide_in_right_100=2130772028;
		public static final int slide_out_right_100=2130772034;
		/** 滑入顶部 **/
		public static final int slide_in_top=2130772029;
		public static final int slide_out_top=2130772037;
		/** 从下往上、从上往下 **/
		public static final int up_from_bottom=2130772040;
		public static final int down_from_top=2130771976;
		
		/** 渐现 **/
		public static final int fade_in=2130771977;
		public static final int fade_out=2130771978;
		
		public static final int loading=2130771994;
		public static final int loading_rotate=2130771995;
		public static final int pop_enter_anim=2130771997;
		public static final int pop_exit_anim=2130771998;
		
		public static final int progress_arrow=2130772003;
		public static final int progress_black=2130772004;
		public static final int progress_indeterminate_animation=2130772005;
		public static final int progress_monitor_waite=2130772006;
		public static final int progress_white=2130772007;
		/** 刷新 **/
		public static final int refreshanim=2130772013;
		/** 对话框动画 **/
		public static final int dialog_root_hide_amin=2130771974;
		public static final int dialog_root_show_amin=2130771975;
		public static final int dialog_main_hide_amination=2130771971;
		public static final int dialog_main_show_amination=2130771972;
		public static final int dialog_right_to_left=2130771973;
		/** popwindow动画 **/
		public static final int popwindow_in_half=2130772000;
		public static final int popwindow_out_half=2130772001;
		/** popwindow 从底部上出消失动画 **/
		public static final int buttom_popshow_anim=2130771970;
		public static final int buttom_pophidden_anim=2130771969;
		/** popwindow 从底部上出\消失的动画 **/
		public static final int  popwindow_up_anim=2130772002;
		public static final int  popwindow_down_anim=2130771999;
		
		public static final int  air_quality_set=2130771968;
		
		public static final int slide_in_from_bottom=2130772023;
		public static final int slide_in_from_top=2130772024;
		public static final int slide_out_to_bottom=2130772035;
		public static final int slide_out_to_top=2130772036;
		/** 左右旋转 **/
		public static final int rotate_left=2130772015;
		public static final int rotate_right=2130772017;
		public static final int ipc_item_down=2130771993;
		public static final int snackbar_hide_animation=2130772038;
		public static final int snackbar_show_animation=2130772039;
		
		public static final int gd_rack=2130771985;	
		
		public static final int guide_sign_out_traslation=2130771992;
		public static final int login_sign_in_traslation=2130771996;
		
		//四角的左右缩小放大动画
		public static final int gd_grow_from_top = 2130771982;
		public static final int gd_grow_from_bottom = 2130771979;
		public static final int gd_grow_from_bottomleft_to_topright = 2130771980;
		public static final int gd_grow_from_bottomright_to_topleft = 2130771981;
		public static final int gd_grow_from_topleft_to_bottomright = 2130771983;
		public static final int gd_grow_from_topright_to_bottomleft = 2130771984;

		public static final int gd_shrink_from_top = 2130771989;
		public static final int gd_shrink_from_bottom = 2130771986;
		public static final int gd_shrink_from_bottomleft_to_topright = 2130771987;
		public static final int gd_shrink_from_bottomright_to_topleft = 2130771988;
		public static final int gd_shrink_from_topleft_to_bottomright = 2130771990;
		public static final int gd_shrink_from_topright_to_bottomleft = 2130771991;

	}
}
