package com.quarilix.web.activity;

import android.util.Log;

import com.quarilix.response.RequestResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Blocking HTTP GET, and the MD5 digest the SDK signs with.
 */
public final class SyncHttpClient {

	/**
	 * The result carries the status code (0 when no server answered) and, when serverTime is set,
	 * the server's Date header in ms, else the body.
	 */
	public static RequestResult get(String url, boolean serverTime) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A host that cannot be reached throws here, which gives status 0.
			int status = connection.getResponseCode();
			if (serverTime) {
				// The body is not read. getHeaderFieldDate gives 0 when Date is missing or
				// unparsable.
				return new RequestResult(status, String.valueOf(connection.getHeaderFieldDate("Date", 0)));
			}
			// A status of 400 or more carries its body in the error stream, which may be null; the
			// body is then "".
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The loop ends at end of stream.
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return new RequestResult(status, body.toString("UTF-8"));
		} catch (IOException e) {
			Log.w(SHSDKEntry.LOG_TAG, "GET " + url + " failed: " + e);
			// The body is null, so callers check the status before reading it.
			return new RequestResult(0, null);
		}
	}

	/**
	 * 32 lowercase hex digits.
	 */
	public static String generateMd5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two digits, so 0x0a becomes "0a".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// Every Java platform has to support MD5 and UTF-8.
			throw new IllegalStateException(e);
		}
	}
}
