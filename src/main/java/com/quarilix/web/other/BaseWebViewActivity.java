/*
 * Base for the SDK's web pages. A subclass sets its layout, then calls findViews before
 * onInitData, because onInitData wires clients onto the web view that findViews looks up.
 * requestDomainCheck then tests a host, and every background result comes back to the subclass's
 * uiCallBack with a flag. There, WebViewNewsReader passes the working origin to setHttpHeadStr,
 * which asks that origin for the server time; the answer leads to navigateToUrl, which loads the
 * origin joined with url.
 */
package com.quarilix.web.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.quarilix.dialog.ConfirmDialog;
import com.quarilix.dialog.DomainCheckTask;
import com.quarilix.dialog.RResolver;
import com.quarilix.web.ViewIds;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.interf.IUICallBackInterface;
import com.quarilix.web.util.AppSettings;
import com.quarilix.web.util.AppUtils;

/**
 * A web page of the SDK: checks its host, keeps the host's origin, and loads its page from there.
 */
public abstract class BaseWebViewActivity extends Activity implements IUICallBackInterface {

	AppSettings dataManager;
	Handler handler;
	CustomWebView webView;
	ImageView loadingImageView;
	ViewFlipper viewFlipper;
	Window window;
	WindowManager.LayoutParams windowParams;
	ConfirmDialog confirmDialog;
	/**
	 * Host of the latest domain check, kept because its callback receives only a Boolean.
	 */
	String hostName;
	String url;
	String originalUrl;
	private String httpHeadStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new AppSettings(this);
		handler = new WeakActivityHandler(this);
	}

	protected void findViews() {
		webView = (CustomWebView) findViewById(RResolver.getIdFromR_IdClass(ViewIds.sh_webview));
		loadingImageView = (ImageView) findViewById(RResolver.getIdFromR_IdClass(ViewIds.sh_loadingImageView));
	}

	protected void onInitData() {
		setupWindow();
		// The client receives this activity both as its page and as its callback.
		webView.setWebViewClient(new PayWebViewClient2(this, this, handler));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// The dialog can't be cancelled, so the alert ends only through OK, whose listener
				// holds the page's JsResult. Returning true tells the WebView the alert is handled
				// here.
				new AlertDialog.Builder(BaseWebViewActivity.this).setMessage(message)
						.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(result))
						.setCancelable(false).show();
				return true;
			}
		});
	}

	/**
	 * Empty hooks for subclasses to fill.
	 */
	protected void setupWindow() {
	}

	void handleMessage(Message msg) {
	}

	WebViewRequest getRequestBeanByActionStr(String action) {
		return SHSDKEntry.initSDK(this).getRequestBeanByActionStr(action);
	}

	void startLoading() {
		loadingImageView.setVisibility(View.VISIBLE);
	}

	void stopLoading() {
		Animation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(300);
		// The image fades out over 300 ms, and the listener holds the image for the animation's
		// callbacks.
		fadeOut.setAnimationListener(new ViewHideAnimationListener(loadingImageView));
		loadingImageView.startAnimation(fadeOut);
	}

	void requestDomainCheck(int flag, String host, String message) {
		hostName = host;
		new DomainCheckTask(this, this, flag, host, true, message).execute();
	}

	/**
	 * Keeps the origin the pages load from, and asks it for the server time (43683).
	 */
	void setHttpHeadStr(String origin) {
		httpHeadStr = origin;
		AppUtils.getServerTime(this, this, 43683, origin);
	}

	void saveHtmlOrigin(String key) {
		dataManager.saveString(key, httpHeadStr);
	}

	void navigateToUrl() {
		originalUrl = httpHeadStr + url;
		webView.loadUrl(originalUrl);
	}

	void onUrlLoading(String url) {
		startLoading();
	}

	ConfirmDialog showActionError(String message) {
		return showActionError(message, null);
	}

	/**
	 * A null listener makes the ensure button just close the dialog.
	 */
	ConfirmDialog showActionError(String message, View.OnClickListener listener) {
		ConfirmDialog dialog = new ConfirmDialog(this, message, listener);
		dialog.show();
		return dialog;
	}
}
