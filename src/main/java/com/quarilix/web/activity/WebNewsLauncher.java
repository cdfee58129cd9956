package com.quarilix.web.activity;

import android.content.Intent;

import com.quarilix.web.other.WebViewNewsReader;

final class WebNewsLauncher implements Runnable{
	private SHSDKEntry entry;
	private String loadUrlParams;
	private String action;
	private int windowWidth;
	private int windowHeight;

	WebNewsLauncher(SHSDKEntry ent, String p, String a, int w,
			int h) {
		this.entry = ent;
		this.loadUrlParams = p;
		this.action = a;
		this.windowWidth = w;
		this.windowHeight = h;
	}

	@Override
	public final void run() {
		Intent livIntent = new Intent();
		livIntent.setClass(entry.context, WebViewNewsReader.class);
		livIntent.putExtra("s_h_loadurl_params_flag", loadUrlParams);
		livIntent.putExtra("s_h_action_flag", action);
		livIntent.putExtra("s_h_window_width_flag", windowWidth);
		livIntent.putExtra("s_h_window_height_flag", windowHeight);
		entry.context.startActivity(livIntent);
	}
}
