package com.test.web;

public final class R {
	public static final class dimen {
		public static final int sh_padding_small=0x7f070000;
		public static final int sh_padding_medium =0x7f070001;
		public static final int sh_padding_large =0x7f070002;
		public static final int sh_main_textsize =0x7f070003;
		public static final int sh_main_textsize_hit=0x7f070004;
		public static final int sh_image_left=0x7f070005;
		//屏幕宽度
		public static final int sh_screenw=0x7f070007;
		//屏幕高度
		public static final int sh_screenh=0x7f070008;
		public static final int sh_tabhost_size=0x7f070006;
	}
	public static final class drawable {

		public static final int sh_btn_back=0x7f020001;
		public static final int sh_btn_back_bg=0x7f020002;
		public static final int sh_btn_back_hover=0x7f020003;
		public static final int sh_btn_bottom=0x7f020004;
		public static final int sh_btn_bottom_disabled=0x7f020005;
		public static final int sh_btn_bottom_pressed=0x7f020006;
		public static final int sh_btn_close=0x7f020007;
		public static final int sh_btn_close_bg=0x7f020008;
		public static final int sh_btn_close_hover=0x7f020009;
		public static final int sh_btn_white_big=0x7f02000a;
		public static final int sh_btn_white_big_down=0x7f02000b;
		public static final int sh_btn_white_big_up=0x7f02000c;
		public static final int sh_buttons_bottom=0x7f02000d;
		public static final int sh_confirm_dialog_bg2=0x7f02000e;
		public static final int sh_ic_launcher=0x7f02000f;
		public static final int sh_icon_load=0x7f020010;
		public static final int sh_icon_load2=0x7f020011;
		public static final int sh_icon_loading_bg=0x7f020012;
		public static final int sh_nomore_bg=0x7f020013;
		public static final int sh_tb_background_bottom=0x7f020014;
		public static final int sh_topbackgroup=0x7f020015;
		public static final int sh_webview_outside_color=0x7f020016;
		public static final int sh_webview_radiu_bg=0x7f020017;
	}
	public static final class color {
		//黑
		public static final int sh_clblack=0x7f060006;
		//灰色背景字体
		public static final int sh_gray=0x7f060005;
		//透明  
		public static final int sh_transparent=0x7f060004;
		public static final int sh_text_gray=0x7f060003;
		//主标题色
		public static final int sh_main_big_titie =0x7f060002;
		//副标题颜色
		public static final int sh_main_small_titie=0x7f060001;
		public static final int sh_select_back=0x7f060000;
		//钱字体颜色
		public static final int sh_clMoney=0x7f060007;
		//红
		public static final int sh_clred=0x7f060008;
		public static final int sh_color1=0x7f060009;
		//透明
		public static final int sh_clarity=0x7f06000a;
		//listview分隔线
		public static final int sh_listview_divider=0x7f06000b;
		//蓝
		public static final int sh_blue=0x7f06000c;
		//图片背景
		public static final int sh_image_bg_color=0x7f06000d;
		//默认背景灰色
		public static final int sh_gray_default=0x7f06000e;
		//半透明的背景色
		public static final int sh_translucent_background=0x7f06000f;
	}
	public static final class array {
		public static final int sh_address=0x7f050000;
	}
	public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        /**
         * Application theme.
         */
        public static final int AppTheme=0x7f090001;
        //自定义dialog动画样式
        public static final int sh_MyDialog=0x7f090002;
        
	}
	public static final class id {
		public static final int sh_pb_fl=0x7f0a000e;
		//弹出框标题
		public static final int tv_dialog_title=0x7f0a000a;
		
		public static final int tv_notice_title = 0x7f0a000b;
		
		public static final int tv_notice_content = 0x7f0a000c;
		public static final int sh_pb_top=0x7f0a000f;	
		public static final int Layoutlayout_top=0x7f0a0009;
		//webview
		public static final int sh_webview=0x7f0a000d;
		//返回按钮
		public static final int sh_btn_back=0x7f0a0002;
		//关闭按钮
		public static final int sh_btn_close=0x7f0a0003;
		public static final int sh_vf_pay=0x7f0a0004;
		//上部标题布局
		public static final int sh_Layoutlayout_top=0x7f0a0005;
		//左上角标题
		public static final int sh_left_textView=0x7f0a0006;
		//加载中图片
		public static final int sh_loadingImageView=0x7f0a0007;
		//ViewFlipper
		public static final int sh_ViewFlipper=0x7f0a0008;
		//确定,取消按钮
		public static final int sh_btn_ensure=0x7f0a0000;
		public static final int sh_btn_cancel=0x7f0a0001;
		
	}
	public static final class layout {
        /** 底部确定取消按钮 */
		public static final int sh_bottom_btn = 0x7f030000;
		
		public static final int sh_games_webview=0x7f030001;
		public static final int sh_webview=0x7f030007;
		//加载画面
		public static final int sh_loading_layout=0x7f030002;
		public static final int sh_start_webview=0x7f030003;
		//系统弹出框
		public static final int sh_system_dialog=0x7f030004;
		//进度条
		public static final int sh_web_progressbar=0x7f030005;
		public static final int sh_web_progressbar_middle=0x7f030006;
	}
	public static final class anim{
		//加载旋转
		public static final int sh_anim_progress=0x7f040000;
		//弹出框动画
		public static final int sh_dialog_in=0x7f040001;
		//弹出框离开动画
		public static final int sh_dialog_out=0x7f040002;
		//加载渐变
		public static final int sh_loading=0x7f040003;
		//加载渐变2
		public static final int sh_loading_two=0x7f040004;
	}
	public static final class string {
		public static final int app_name=0x7f080000;
		
		/**
		 * Overall error message when the proxy settings are not valid.
		 */
		public static final int ProxySettings_ErrorProxySettingsNotValid=0x7f080001;

		public static final int ProxySettings_ErrorProxyInternetNotReachable=0x7f080003;

		public static final int ProxySettings_ErrorProxyServerNotReachable=0x7f080002;

		public static final int ProxySettings_EnablingProxySettings=0x7f080004;

		public static final int ProxySettings_ProxySettingsEnabled=0x7f080005;
	}

}
