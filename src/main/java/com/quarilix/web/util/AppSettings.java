package com.quarilix.web.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarilix.update.UpdateConfig;
import com.quarilix.update.UrlConstants;
import com.quarilix.web.other.WebViewRequest;

/**
 * The SDK's stored settings: the page paths of UrlConstants under their keys, and the strings the
 * SDK saves while it runs.
 */
public final class AppSettings {
	private static final String PREFERENCES_NAME = "shsdk_settings";
	private static final UrlConstants URLS = new UrlConstants();
	/**
	 * Key and default URL pairs, in the order getSettings adds them.
	 */
	private static final String[][] REQUESTS = {
			{ URLS.getFirstLoginName(), URLS.getFirstLoginName_value() },
			{ UrlConstants.getShFirstUpdatePhoneInfo(), URLS.getFirstUpdatePhoneInfo_value() },
			{ URLS.getFirstPayName(), URLS.getFirstPayName_value() } };

	private final SharedPreferences preferences;

	public AppSettings(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores each page path under its key, unless one is stored already.
	 */
	public void init(Context context) {
		for (String[] request : REQUESTS) {
			// A value already stored, including one saved at run time, is kept; init only fills
			// gaps.
			if (!preferences.contains(request[0])) {
				saveString(request[0], request[1]);
			}
		}
	}

	public UpdateConfig getSettings() {
		UpdateConfig config = new UpdateConfig();
		for (String[] request : REQUESTS) {
			// A stored value wins over the default.
			config.addRequest(new WebViewRequest(request[0], getString(request[0], request[1])));
		}
		return config;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveString(String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns.
		preferences.edit().putString(key, value).commit();
	}
}
