package com.quarilix.web.other;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

/**
 * Message 1 turns JavaScript on and sets up the web view's caches.
 */
final class WebViewSettingsHandler extends Handler {
	private final CustomWebView webView;

	WebViewSettingsHandler(CustomWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every other message code is ignored.
		if (msg.what == 1) {
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			CustomWebView.applyCacheSettings(webView, settings);
		}
	}
}
