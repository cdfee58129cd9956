package com.quarilix.web;

/**
 * Names of the layouts the SDK finds through RResolver.
 */
public final class LayoutIds {
	/**
	 * Each value must be a layout name in the SDK's package.
	 */
	public static final String sh_games_webview = "sh_games_webview";
	public static final String sh_webview = "sh_webview";
	public static final String sh_system_dialog = "sh_system_dialog";
}
