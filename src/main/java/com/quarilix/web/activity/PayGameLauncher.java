/*
 * Runnable that SHSDKEntry.openWebView posts for the first_pay_html action; it starts
 * PayGameActivity, passing the load parameters, action and window size as Intent extras.
 */
package com.quarilix.web.activity;

import android.content.Intent;

import com.quarilix.web.other.PayGameActivity;

final class PayGameLauncher implements Runnable{
	private SHSDKEntry entry;
	private String loadUrlParams;
	private String action;
	private int windowWidth;
	private int windowHeight;

	PayGameLauncher(SHSDKEntry entry, String loadUrlParams, String action, int windowWidth,
			int windowHeight) {
		this.entry = entry;
		this.loadUrlParams = loadUrlParams;
		this.action = action;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
	}

	@Override
	public final void run() {
		// The extra keys are the same as WebNewsLauncher's, so both screens get values under
		// identical names.
		Intent intent = new Intent();
		intent.setClass(entry.context, PayGameActivity.class);
		intent.putExtra("s_h_loadurl_params_flag", loadUrlParams);
		intent.putExtra("s_h_action_flag", action);
		intent.putExtra("s_h_window_width_flag", windowWidth);
		intent.putExtra("s_h_window_height_flag", windowHeight);
		// entry.context is the context from the first successful initSDK, not the activity given
		// to execute.
		entry.context.startActivity(intent);
	}
}
