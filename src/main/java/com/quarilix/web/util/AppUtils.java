/*
 * Static helpers for the SDK: answer checks, background GETs through DomainCheckTask, URL
 * encoding, manifest meta-data, network state and small number conversions.
 */
package com.quarilix.web.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.quarilix.dialog.DomainCheckTask;
import com.quarilix.response.RequestResult;
import com.quarilix.update.UrlConstants;
import com.quarilix.web.interf.IUICallBackInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public final class AppUtils {

	/**
	 * True for an answer: a domain check's Boolean, or a request that the server answered with 200.
	 */
	public static boolean HttpResponseStatus(Object obj, Context context) {
		// A Boolean counts as an answer whatever its value, so callers must read its value
		// themselves.
		if (obj instanceof Boolean) {
			return true;
		}
		// Returns false for a RequestResult with code 0, meaning no server answered, and for any
		// other type or null.
		return obj instanceof RequestResult && ((RequestResult) obj).getRequestResultStateCode() == 200;
	}

	/**
	 * GETs url + "/" in the background; the callback gets a RequestResult with the server's time in
	 * ms, read from its Date header.
	 */
	public static void getServerTime(Context context, IUICallBackInterface callback, int flag, String url) {
		new DomainCheckTask(context, callback, flag, url + "/", true, false, null).execute();
	}

	/**
	 * GETs url + "?" + params in the background; the callback gets a RequestResult with the body.
	 */
	public static void getSoftwareWebDataByGetJSON(Context context, IUICallBackInterface callback, String url,
			boolean showDialog, String message, int flag, String params) {
		// params is appended as given, so values inside it should pass through encode first.
		new DomainCheckTask(context, callback, flag, url + "?" + params, false, showDialog, message).execute();
	}

	public static String encode(String value) {
		try {
			// Spaces become "+", so "a b&c" gives "a+b%26c"; on failure the value is returned
			// unchanged.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public static String getAppMetaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			// Returns "" when the app has no meta-data or no such key. Other values are converted
			// with toString, so an integer 5 gives "5".
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getServerUrlByGameRole() {
		// Strips the "shsdkcache|" prefix from the stored role-info path.
		return new UrlConstants().getFirstUpdatePhoneInfo_value().substring("shsdkcache|".length());
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static boolean checkNetworkIsActive(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Returns false when there is no active network.
		return info != null && info.isConnected();
	}

	public static long string2long(String value) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			// Returns 0 for null or non-numeric text such as "12a".
			return 0;
		}
	}

	public static int getFiveRandom() {
		// nextInt returns 0 to 89999, so the result runs from 10000 to 99999 and always has five
		// digits.
		return 10000 + new Random().nextInt(90000);
	}
}
