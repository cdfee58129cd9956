/*
 * Drives the SDK under Robolectric against a local SdkServer. It points Java's HTTP proxy at the
 * server so requests to the named hosts land there, starts GameActivity, then runs the gamepad,
 * recorder, login, pay and role-info calls in that order and prints what comes back. Background
 * results are delivered only when the main looper runs, which waitFor does between steps. openPage
 * picks up each activity the SDK starts and waits until its web view has loaded a URL.
 */
package com.test.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.obvotor.pad.PadKeyEvent;
import com.obvotor.pad.PadServiceBinder;
import com.quarilix.web.other.PayGameActivity;
import com.quarilix.web.other.WebViewNewsReader;
import com.test.web.server.SdkServer;

import net.qualeren.sdk.Invoker;
import net.qualeren.sdk.shareplus.SharePlusInterface;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Starts the game under Robolectric with SdkServer as its servers and, as the game's scripts and
 * its player would, makes one call of each SDK and prints what comes back. The lines "login",
 * "logout" and "script" are what the game's native side receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {

	@Test
	public void run() throws Exception {
		SdkServer server = new SdkServer(0, "primary-host.example", "backup-host.example", "uspay.sdk.example",
				"update.shareplus.example");
		server.setUpdateJson("{\"version\":2,\"direct\":true}");
		// http.proxyHost and http.proxyPort make HttpURLConnection send plain-HTTP requests to the
		// server whatever the host in the URL, so the example host names need no DNS.
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// Prints each recorder result broadcast. It is registered before the activity starts, so
		// no result is missed.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("shareplus result " + intent.getExtras().getInt("what") + " "
						+ intent.getExtras().getInt("arg1") + " " + intent.getExtras().getInt("arg2") + " "
						+ intent.getExtras().getString("ext"));
			}
		}, new IntentFilter(Invoker.ACTION_RESULT));

		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println("== gamepad: the scripts ask for key presses, the player presses key 96");
		PlatformHelper.callSdkFunc(1, "onKeyDown", 7);
		PadServiceBinder.getInstance(game).getListener().onKeyDown(96, new PadKeyEvent(1, 96, 1f));

		System.out.println("== recorder: start, stop");
		SharePlusInterface.setVideoQuality(SharePlusInterface.SP_HIGH_VIDEO_QUALITY);
		SharePlusInterface.startRecord();
		waitFor(0);
		SharePlusInterface.stopRecord();
		waitFor(0);
		System.out.println("recorded " + SharePlusInterface.getVideoPath() + " " + SharePlusInterface.getVideoTimesMs() + " ms");

		System.out.println("== login: the player signs in as player1");
		PlatformHelper.openLogin();
		WebView login = openPage(WebViewNewsReader.class);
		System.out.println("login page " + shadowOf(login).getLastLoadedUrl());
		// Requests the login page with a user name and stops at the redirect. Its Location header,
		// the signed callback URL, can then be handed to the page's client as if the page had
		// navigated there.
		HttpURLConnection signIn = (HttpURLConnection) new URL(shadowOf(login).getLastLoadedUrl() + "?userName=player1")
				.openConnection();
		signIn.setInstanceFollowRedirects(false);
		shadowOf(login).getWebViewClient().shouldOverrideUrlLoading(login, signIn.getHeaderField("Location"));
		waitFor(0);
		System.out.println("login state " + PlatformHelper.getLoginState(""));

		System.out.println("== pay: order 9001 of 60 gold");
		PlatformHelper.openPay(1, 60, 6, 10001, 3, 42, "10001", "player1", "server3", "gold", 10f, "hero", "9001",
				"", "", "");
		System.out.println("pay page " + shadowOf(openPage(PayGameActivity.class)).getLastLoadedUrl());

		System.out.println("== role info");
		PlatformHelper.setUserInfo(10001, 3, 42, "10001", "player1", "server3", "hero", 12, "warrior");
		// Gives the role-info upload, which runs off the main thread, about two seconds before the
		// server stops.
		waitFor(2000);
		server.stop();
	}

	private static WebView openPage(Class<? extends Activity> page) throws InterruptedException {
		waitFor(0);
		// Reads the intent the SDK used to start its page. The waitFor(0) before it runs the main
		// looper, so a start posted there has already happened.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WebView webView = Robolectric.buildActivity(page, intent).setup().get().findViewById(R.id.sh_webview);
		// Polls up to 500 times at 20 ms, about ten seconds, because the page loads only after its
		// domain check and server-time request come back.
		for (int i = 0; i < 500 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
			waitFor(20);
		}
		return webView;
	}

	/** Runs the main looper for ms milliseconds, as the app's main thread would. */
	private static void waitFor(long ms) throws InterruptedException {
		// Runs ms / 20 + 1 rounds, so waitFor(0) still idles once and waitFor(2000) idles 101
		// times. The sleep lets background threads progress between idles.
		for (long waited = 0; waited <= ms; waited += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
