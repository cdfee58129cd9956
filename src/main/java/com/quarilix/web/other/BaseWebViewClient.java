/*
 * Web client base that drives its activity's loading image around each page load. The fields are
 * filled in by subclasses.
 */
package com.quarilix.web.other;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarilix.web.interf.IUICallBackInterface;
import com.quarilix.web.util.AppSettings;

/**
 * Shows the loading image while a page loads.
 */
abstract class BaseWebViewClient extends WebViewClient {
	IUICallBackInterface uiCallback;
	BaseWebViewActivity activity;
	Handler handler;
	AppSettings dataManager;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The view must be a CustomWebView and activity must be set, since both callbacks use
		// them.
		super.onPageStarted(view, url, favicon);
		((CustomWebView) view).notifyPageStarted();
		activity.startLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		((CustomWebView) view).notifyPageFinished();
		activity.stopLoading();
	}
}
