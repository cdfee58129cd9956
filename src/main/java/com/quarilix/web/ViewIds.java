/*
 * Each constant's value equals its name. RResolver.getIdFromR_IdClass turns it into the view's id
 * at run time, and a name with no matching id resolves to 0.
 */
package com.quarilix.web;

/**
 * Names of the views the SDK finds through RResolver.
 */
public final class ViewIds {
	public static final String sh_vf_pay = "sh_vf_pay";
	public static final String sh_btn_back = "sh_btn_back";
	public static final String sh_btn_close = "sh_btn_close";
	public static final String sh_webview = "sh_webview";
	public static final String sh_loadingImageView = "sh_loadingImageView";
	public static final String tv_dialog_title = "tv_dialog_title";
	public static final String sh_btn_ensure = "sh_btn_ensure";
	public static final String sh_btn_cancel = "sh_btn_cancel";
}
