/*
 * Watches the pay page WebView for callback URLs ending in "&a=0" or "&a=1". When their host
 * matches the activity's hostName, it posts them to the handler as a SignedUrlTask. On Android 4.0
 * and later the callback is caught in shouldOverrideUrlLoading. Older versions catch it in
 * onLoadResource and block the navigation itself. handleCallbackParams and findParam are static
 * and take the client explicitly, reading the activity, handler, uiCallback and dataManager fields
 * set in the constructor.
 */
package com.quarilix.web.other;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.quarilix.model.LoginInfo;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.activity.SyncHttpClient;
import com.quarilix.web.interf.IUICallBackInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 支付页面Html 客户端实现类
 */
public final class PayWebViewClient2 extends BaseWebViewClient {

	public PayWebViewClient2(Context activity, IUICallBackInterface uiCallback, Handler handler) {
		this.uiCallback = uiCallback;
		// The Context must be a BaseWebViewActivity or the cast throws. dataManager is read from
		// it next, so the cast must come first.
		this.activity = (BaseWebViewActivity) activity;
		this.handler = handler;
		this.dataManager = this.activity.dataManager;
	}

	// 校验回调参数的MD5签名,通过后保存数据并按action分发结果
	static void handleCallbackParams(PayWebViewClient2 client, String[] userName, String[] userId,
			String[] serviceTime, String[] sign, String[] token, String[] saveValue, int action) {
		if (userName.length >= 2 && userId.length >= 2 && saveValue.length >= 2) {
			String time;
			try {
				// The decoded time is used both in the hash and in LoginInfo. If decoding raises
				// UnsupportedEncodingException, the raw value is used.
				time = URLDecoder.decode(serviceTime[1], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				time = serviceTime[1];
			}
			// The hash input is the literal "MD5", the user name, the decoded time and the salt
			// concatenated. For example, name "bob" and time "100" hash "MD5bob100" followed by
			// the salt.
			String md5 = SyncHttpClient.generateMd5("MD5" + userName[1] + time + "YOUR_SIGN_SALT");
			if (sign.length >= 2 && sign[1].equals(md5)) {
				// saveValue is stored before the action branch, so it is saved for any action,
				// including values other than 0 and 1.
				client.dataManager.saveString("shsavenameandvalue", saveValue[1] == null ? "" : saveValue[1]);
				// Action 0 reports the login as JSON to the UI callback with code 3809. Action 1
				// instead posts a LoginCallbackTask to run later on the handler's thread.
				if (action == 0) {
					String tokenId = token[1];
					if (client.uiCallback != null) {
						LoginInfo info = new LoginInfo();
						info.setTokenId(tokenId);
						info.setUserId(userId[1] == null ? "" : userId[1]);
						info.setUserName(userName[1] == null ? "" : userName[1]);
						info.setServiceTime(time);
						client.uiCallback.uiCallBack(new Gson().toJson(info), 3809);
					}
				} else if (action == 1) {
					client.handler.post(new LoginCallbackTask(client, userId, time));
				}
			} else {
				Log.w("S_H_SDK", "\u53c2\u6570MD5\u9a8c\u8bc1\u4e0d\u901a\u8fc7...");
			}
		} else {
			SHSDKEntry.initSDK(client.activity).getSdkCallBack()
					.loginResult(20, "\u670d\u52a1\u5668\u51fa\u9519,\u8bf7\u7a0d\u540e...");
		}
	}

	// 在参数数组中查找以"key="开头的项,返回{key, 值}
	static String[] findParam(PayWebViewClient2 client, String[] params, String key) {
		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				// Matching is by the prefix key plus "=", so key "a" does not match "ab=1". The
				// first match wins, and the value keeps any later '=' characters: "t=1=2" gives
				// {"t", "1=2"}.
				if (params[i].startsWith(key + "=")) {
					return new String[]{key, params[i].substring(key.length() + 1)};
				}
			}
		}
		// Null when params is null or empty or no item matches.
		return null;
	}

	// 只处理已检查域名发来的回调:签名的盐随SDK发布,其他网页也算得出签名
	private void postCallbackUrl(String url) {
		// getHost is null for a URL without a host, and TextUtils.equals is then true only if
		// hostName is also null.
		if (TextUtils.equals(Uri.parse(url).getHost(), activity.hostName)) {
			handler.post(new SignedUrlTask(this, url));
		}
	}
	
	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// On these versions shouldOverrideUrlLoading only blocks the callback URL, so it is posted
		// from here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (url.endsWith("&a=0") || url.endsWith("&a=1")) {
				// 支付回调URL
				postCallbackUrl(url);
			}
			// Logs on every resource load on pre-4.0 devices.
			Log.w("S_H_SDK", "onLoadResource sdk_version = " + Build.VERSION.SDK_INT);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		// This is a suffix match only, so a callback with parameters after "a" falls to the normal
		// branch.
		if (url.endsWith("&a=0") || url.endsWith("&a=1")) {// 支付回调URL
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				postCallbackUrl(url);
			} else {
				// Returning true stops the WebView loading the callback URL. On newer versions
				// false lets it load after posting.
				result = true;
			}
		} else {
			((CustomWebView) view).resetLoadedUrl();
			// The view must be a CustomWebView. Other URLs reset its loaded URL, notify the
			// activity, then load normally because false is returned.
			activity.onUrlLoading(url);
		}
		return result;
	}

}
