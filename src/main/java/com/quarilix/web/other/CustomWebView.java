/*
 * Extends WebView with a transparent background and its own record of the last requested URL, a
 * progress value and a loading flag. These values change only through loadUrl, setProgress,
 * notifyPageStarted and notifyPageFinished, which nothing in the view calls on its own, so a
 * caller must drive them. init posts message 1 to a handler built with this view.
 * applyCacheSettings configures storage for a given view whose context must be an Activity.
 */
package com.quarilix.web.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {
	private String loadedUrl;
	/**
	 * Starts at 100 and is set back to 100 by notifyPageFinished; getProgress returns this field
	 * instead of WebView's own progress.
	 */
	private int progress = 100;
	private boolean loading = false;
	
	private Handler handler = new WebViewSettingsHandler(this);
	
	Context context;
	
	public CustomWebView(Context context) {
		super(context);
		init();
		this.context = context;
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	// 配置 DOM 存储、数据库和应用缓存
	static void applyCacheSettings(CustomWebView view, WebSettings webSettings) {
		// 8388608 bytes is 8 × 1024 × 1024, an 8 MiB cap. The cast on the database path throws
		// ClassCastException unless the view was built with an Activity context.
		webSettings.setAppCacheMaxSize(8388608L);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(((Activity) view.context).getApplication().getDir("database", Context.MODE_APPEND).getAbsolutePath());
		webSettings.setAppCachePath(view.context.getApplicationContext().getDir("cache", Context.MODE_APPEND).getAbsolutePath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	private void init() {
		setBackgroundColor(Color.TRANSPARENT);
		handler.sendEmptyMessage(1);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public int getProgress() {
		return this.progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public boolean isLoading() {
		return this.loading;
	}

	public boolean isSameUrl(String url) {
		// Compares case-insensitively against the URL WebView reports now; a null argument gives
		// false.
		return url != null ? url.equalsIgnoreCase(getUrl()) : false;
	}

	@Override
	public void loadUrl(String url) {
		// Stored before delegating, so getLoadedUrl keeps the requested URL even after a redirect
		// changes getUrl; resetLoadedUrl sets it to null.
		this.loadedUrl = url;
		super.loadUrl(url);
	}

	public String getLoadedUrl() {
		return this.loadedUrl;
	}

	public void resetLoadedUrl() {
		this.loadedUrl = null;
	}

	public void notifyPageStarted() {
		this.loading = true;
	}

	public void notifyPageFinished() {
		this.progress = 100;
		this.loading = false;
	}

	public void doOnPause() {
	}

	public void doOnResume() {
	}

	@Override
	public WebBackForwardList saveState(Bundle outState) {
		return super.saveState(outState);
	}

	public void doNotifyFindDialogDismissed() {
	}

	public void doSetFindIsUp(boolean findIsUp) {
	}
}
