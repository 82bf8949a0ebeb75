package com.yf.smblib;

public final class R {
	public static final class attr {
		public static final int BackLineColor = 2130903040;
		public static final int Linecount = 2130903041;
		public static final int PointerLineColor = 2130903042;
		public static final int TitleColor = 2130903046;
		public static final int TitleSize = 2130903047;
		public static final int XYTextSize = 2130903048;
		public static final int backLineColor = 2130903052;
		public static final int bodyMoveColor = 2130903060;
		public static final int color = 2130903066;
		public static final int curLocationDrawable = 2130903074;
		public static final int fromTheBedColor = 2130903093;
		public static final int inBedColor = 2130903103;
		public static final int paddingBottom = 2130903127;
		public static final int paddingLeft = 2130903128;
		public static final int paddingRight = 2130903129;
		public static final int paddingTop = 2130903130;
		public static final int pointerLineColor = 2130903132;
		public static final int refreshColor = 2130903162;
		public static final int refreshColors = 2130903163;
		public static final int refreshType = 2130903164;
		public static final int shaderColor = 2130903184;
		public static final int turnOverColor = 2130903204;
		public static final int unBackColor = 2130903205;
		public static final int xLineColor = 2130903210;
		public static final int xtextSize = 2130903211; 
		public static final int xyTextSize = 2130903212; 
	}
	 
	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 2130968576;
	}

	public static final class color {
		 
		public static final int cardio_view_two_line = 2131034143; 
		
		public static final int center_circle_color = 2131034144;
		public static final int black_text_qinkeshi = 2131034128;
		public static final int body_move = 2131034132;
		public static final int calendar_background_color = 2131034137;
		public static final int calendar_button_press = 2131034138;
		public static final int calendar_select_color = 2131034139;
		public static final int gray_hint_qinkeshi = 2131034169;
		public static final int in_bed = 2131034185;
		public static final int minHeartRate = 2131034202;
		public static final int no_body = 2131034206;
		public static final int off_bed = 2131034210;
		public static final int primary_text_default_material_dark = 2131034221;
		public static final int ripple_material_light = 2131034234;
		public static final int secondary_text_default_material_dark = 2131034235;
		public static final int secondary_text_default_material_light = 2131034236;
		public static final int shape_circle_bad = 2131034237;
		public static final int shape_circle_excellent = 2131034238;
		public static final int shape_circle_good = 2131034239;
		public static final int shape_circle_middling = 2131034240;
		public static final int shape_circle_null = 2131034241;
		public static final int smb_main_color = 2131034243;
		public static final int turn_over = 2131034269;
	}
 
	 
	public static final class dimen { 
		public static final int chart_legend_text_size = 2131099692;
		public static final int notification_large_icon_height = 2131099840;
		public static final int notification_large_icon_width = 2131099841;
		public static final int notification_subtext_size = 2131099848;
	} 
	 

	public static final class drawable {
		 
		public static final int circle_bad = 2131165386;
		 
		public static final int circle_excellent = 2131165390;
		public static final int circle_good = 2131165391;
		public static final int circle_middling = 2131165393; 
		public static final int circle_null = 2131165395;
		public static final int notification_template_icon_bg = 2131165967;
		public static final int round = 2131166066;
	}
  
	public static final class id { 
		public static final int action0 = 2131230746;
		public static final int action_divider = 2131230748;
		public static final int bmv_smb = 2131230813;
		public static final int cancel_action = 2131230975;
		public static final int cardiograph = 2131230980;
		public static final int chronometer = 2131231038;
		public static final int circles = 2131231041;
		public static final int elgView = 2131231275;
		public static final int end_padder = 2131231287;
		public static final int icon = 2131231399;
		public static final int info = 2131231525;
		public static final int iv_1 = 2131231543;
		public static final int iv_2 = 2131231544;
		public static final int iv_3 = 2131231545;
		public static final int iv_4 = 2131231546;
		public static final int iv_5 = 2131231547;
		public static final int legend = 2131231694;
		public static final int line1 = 2131231701;
		public static final int line3 = 2131231702;
		public static final int ll_1 = 2131231730;
		public static final int ll_2 = 2131231731;
		public static final int ll_3 = 2131231732;
		public static final int ll_4 = 2131231733;
		public static final int ll_5 = 2131231734;
		public static final int material = 2131231961;
		public static final int media_actions = 2131231963;
		public static final int tv_1 = 2131232727;
		public static final int tv_2 = 2131232728;
		public static final int tv_3 = 2131232729;
		public static final int tv_4 = 2131232730;
		public static final int tv_5 = 2131232744;
		public static final int none = 2131232020;
		public static final int normal = 2131232021;
		public static final int ring = 2131232255;
		public static final int search_bar = 2131232299;
		public static final int smartisan = 2131232361;
		public static final int status_bar_latest_event_content = 2131232370;
		public static final int text = 2131232462;
		public static final int text2 = 2131232465;
		public static final int time = 2131232709;
		public static final int title = 2131232716;
		public static final int water_drop = 2131233164;
	}
  
	public static final class integer {
		 
		public static final int cancel_button_image_alpha = 2131296256;
		public static final int status_bar_notification_info_maxnum = 2131296257;
	}

	public static final class layout {
		 
		public static final int cardiochart = 2131361918;
		 
		public static final int fragment_smb_real_time_state = 2131362020; 
		public static final int include_legend = 2131362064;
		public static final int notification_media_action = 2131362141;
		public static final int notification_media_cancel_action = 2131362142;
		public static final int notification_template_big_media = 2131362143;
		public static final int notification_template_big_media_narrow = 2131362145;
		public static final int notification_template_media = 2131362150;
		public static final int notification_template_part_chronometer = 2131362152;
		public static final int notification_template_part_time = 2131362153;

	}
 
	
	public static final class string {
		 
		public static final int app_name = 2131558539; 
		public static final int avg = 2131558559;
		public static final int body_rate = 2131558621;
		 
		public static final int days = 2131558856;
		public static final int max = 2131559354; 
		public static final int min = 2131559376;
		public static final int smb_chart_bad = 2131559976;
		public static final int smb_chart_deep_rate = 2131559977;
		public static final int smb_chart_deep_sleep = 2131559978;
		public static final int smb_chart_excellent = 2131559979;
		public static final int smb_chart_exception = 2131559980;
		public static final int smb_chart_friday = 2131559981;
		public static final int smb_chart_good = 2131559982;
		public static final int smb_chart_hint_in_bed = 2131559983;
		public static final int smb_chart_light_sleep = 2131559984;
		public static final int smb_chart_middling = 2131559985;
		public static final int smb_chart_monday = 2131559986;
		public static final int smb_chart_month_sleep_condition = 2131559987;
		public static final int smb_chart_no_data = 2131559988;
		public static final int smb_chart_normal = 2131559989;

		public static final int smb_chart_saturday = 2131559990;
		public static final int smb_chart_sunday = 2131559991;

		public static final int smb_chart_thursday = 2131559992;
		public static final int smb_chart_too_little = 2131559993;
		 
		public static final int smb_chart_too_much = 2131559994; 
		public static final int smb_chart_tuesday = 2131559995;
		public static final int smb_chart_wednesday = 2131559996;
		public static final int smb_chart_week_sleep_condition = 2131559997;
		
		public static final int status_bar_notification_info_overflow = 2131560220;
	}
 

	public static final class styleable {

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
		public static final int[] BodyMove = { 2130903052, 2130903060, 2130903074,
			2130903093, 2130903103, 2130903127, 2130903128, 2130903129, 2130903130,
			2130903132, 2130903184, 2130903204, 2130903205, 2130903210, 2130903211,
			2130903212 }; 
			
				 
		public static final int[] elg = { 2130903040, 2130903041,
				2130903042, 2130903046, 2130903047, 2130903048 };
		public static final int elg_BackLineColor = 0;
		public static final int elg_Linecount = 1;
		public static final int elg_PointerLineColor = 2;

		public static final int elg_TitleColor = 3;
		public static final int elg_TitleSize = 4;
		public static final int elg_XYTextSize = 5;
		public static final int[] refresh_PullRefreshLayout = { 2130903162,
				2130903163, 2130903164 };
		public static final int refresh_PullRefreshLayout_refreshColor = 0;
		public static final int refresh_PullRefreshLayout_refreshColors = 1;
		public static final int refresh_PullRefreshLayout_refreshType = 2;
	}

}
