/*
 * Runnable that holds the arguments of SHSDKEntry.execute and, when the entry's handler runs it,
 * hands them to openWebView, which posts a second task for the screen.
 */
package com.quarilix.web.activity;

import android.app.Activity;

final class OpenWebViewTask implements Runnable {

	private SHSDKEntry entry;
	private Activity activity;
	private String action;
	private String loadUrlParams;
	private int windowWidth;
	private int windowHeight;

	OpenWebViewTask(SHSDKEntry entry, Activity activity,
			String action, String loadUrlParams, int windowWidth, int windowHeight) {
		this.entry = entry;
		this.activity = activity;
		this.action = action;
		this.loadUrlParams = loadUrlParams;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
	}

	@Override
	public final void run() {
		// openWebView uses neither the activity nor the true portrait flag when it picks a
		// launcher.
		this.entry.openWebView(activity, action, loadUrlParams, windowWidth,
				windowHeight, true);

	}
}
