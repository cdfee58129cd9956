package com.quarilix.web.activity;

import android.app.Activity;

final class OpenWebViewTask implements Runnable {

	private SHSDKEntry entry;
	private Activity activity;
	private String action;
	private String loadUrlParams;
	private int windowWidth;
	private int windowHeight;

	OpenWebViewTask(SHSDKEntry ent, Activity act,
			String a, String p, int w, int h) {
		this.entry = ent;
		this.activity = act;
		this.action = a;
		this.loadUrlParams = p;
		this.windowWidth = w;
		this.windowHeight = h;
	}

	@Override
	public final void run() {
		this.entry.openWebView(activity, action, loadUrlParams, windowWidth,
				windowHeight, true);

	}
}
