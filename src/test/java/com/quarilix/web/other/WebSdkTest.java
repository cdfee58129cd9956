/*
 * Checks the web SDK entry point in Robolectric against a local SdkServer, which TestSupport sets
 * up as the HTTP proxy for the host names it is given. Each test starts the game afresh and calls
 * the SDK; open then builds the page activity the SDK started and waits for its first load.
 * redirect reads the server's 302 target without following it, and follow feeds a URL to the
 * page's web view client as a navigation would. The callback records each result as its code, a
 * space and its data.
 */
package com.quarilix.web.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarilix.dialog.RResolver;
import com.quarilix.web.LayoutIds;
import com.quarilix.web.ViewIds;
import com.quarilix.web.activity.GameUserInfoBean;
import com.quarilix.web.activity.PayInfoBean;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.interf.ShSdkCallBack;
import com.test.web.R;
import com.test.web.TestSupport;
import com.test.web.server.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebSdkTest {
	private SdkServer server;
	private Activity game;
	private final List<String> results = new ArrayList<String>();
	/**
	 * The codes seen here have two digits, so substring(3) leaves just the data, such as the JSON
	 * of a login.
	 */
	private final ShSdkCallBack callback = (code, data) -> results.add(code + " " + data);

	/**
	 * Also restores System.out, which roleInfoIsSentOnlyWhenComplete redirects.
	 */
	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		System.setOut(TestSupport.CONSOLE);
	}

	private SHSDKEntry sdk() {
		return SHSDKEntry.initSDK(game);
	}

	/** Builds the page the SDK started and waits until it has loaded a URL or is finishing. */
	private <T extends Activity> T open(Class<T> page) throws InterruptedException {
		// Runs queued main-thread work so the SDK's startActivity has happened;
		// getNextStartedActivity then takes that intent off the queue.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(page.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		// Either condition is enough, since a page refusing its input finishes without loading
		// anything.
		TestSupport.waitUntil(() -> loaded(activity) != null || activity.isFinishing());
		return activity;
	}

	private static WebView webView(Activity page) {
		return page.findViewById(R.id.sh_webview);
	}

	private static String loaded(Activity page) {
		return shadowOf(webView(page)).getLastLoadedUrl();
	}

	/** Where the server sends the browser that loads url. */
	private static String redirect(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// With redirects off, the 302 and its Location header stay visible; any other status fails
		// the test.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		return connection.getHeaderField("Location");
	}

	/** The page's web view client is handed url, as the web view hands it a link or redirect. */
	private void follow(Activity page, String url) throws InterruptedException {
		// The returned boolean is ignored; idling afterwards runs whatever the client posted.
		shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initLoadsSettingsAndResources() {
		game = TestSupport.startGame().get();
		// The settings hold URLs made of a prefix, a port and a path; the login test shows the
		// prefix becoming the host the server answers for.
		assertEquals("shsdkcache|:8911/Pay/defaul.aspx", sdk().getRequestBeanByActionStr("first_pay_html").getUrl());
		assertEquals("shsdkcache|:8910/login.aspx", sdk().getRequestBeanByActionStr("first_login_html").getUrl());
		assertEquals(R.layout.sh_games_webview, RResolver.getIdFromR_LayoutClass(LayoutIds.sh_games_webview));
		assertEquals(R.id.sh_loadingImageView, RResolver.getIdFromR_IdClass(ViewIds.sh_loadingImageView));
	}

	@Test
	public void loginPageSignsThePlayerIn() throws Exception {
		server = TestSupport.startServer("primary-host.example");
		game = TestSupport.startGame().get();
		// The extra string is appended as the query of the login URL.
		sdk().execute(game, "first_login_html", "userName=player1", 0, 0, callback);
		WebViewNewsReader page = open(WebViewNewsReader.class);
		assertEquals("http://primary-host.example:8910/login.aspx?userName=player1", loaded(page));
		// The server answers the loaded URL with a signed redirect, and following it yields code
		// 10 with the player's JSON.
		String signed = redirect(loaded(page));
		follow(page, signed);
		assertEquals(1, results.size());
		assertTrue(results.get(0).startsWith("10 "));
		JSONObject info = new JSONObject(results.get(0).substring(3));
		assertEquals("player1", info.getString("userName"));
		assertEquals("10001", info.getString("userId"));
		assertTrue(info.getString("tokenId").matches("[0-9a-f]{32}"));
		// serviceTime must reach the game exactly as signed, once URL-decoded.
		assertEquals(URLDecoder.decode(Uri.parse(signed).getQueryParameter("serviceTime"), "UTF-8"),
				info.getString("serviceTime"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void signedCallbackIsChecked() throws Exception {
		server = TestSupport.startServer("primary-host.example");
		game = TestSupport.startGame().get();
		sdk().execute(game, "first_login_html", null, 0, 0, callback);
		WebViewNewsReader page = open(WebViewNewsReader.class);
		String signed = redirect(loaded(page) + "?userName=player2");
		// A changed sign, a removed sign and the right URL on another host must each be ignored,
		// with no result.
		follow(page, signed.replace("&sign=", "&sign=0"));
		follow(page, signed.replaceAll("&sign=[^&]*", ""));
		follow(page, signed.replace("primary-host.example", "other-host.example"));
		assertEquals(0, results.size());
		// An unsigned callback with a=0 yields code 20 and the server error text.
		follow(page, "http://primary-host.example:8910/login.aspx?serviceTime=1&sign=s&token=t&a=0");
		assertEquals(Arrays.asList("20 服务器出错,请稍后..."), results);
		// Changing a from 0 to 1 in a signed URL is still accepted, but the JSON then lacks
		// userName.
		follow(page, signed.replace("&a=0", "&a=1"));
		JSONObject info = new JSONObject(results.get(1).substring(3));
		assertEquals("10001", info.getString("userId"));
		assertFalse(info.has("userName"));
		assertTrue(page.isFinishing());
		// A finishing page still handles a later signed callback, giving a third result.
		follow(page, redirect(loaded(page) + "?userName=designer"));
		assertEquals("designer", new JSONObject(results.get(2).substring(3)).getString("userName"));
	}

	@Test
	public void payPageFallsBackToTheBackupHostAndSignsTheOrder() throws Exception {
		// Only the backup host is served, so the page must reach it after the primary fails.
		server = TestSupport.startServer("backup-host.example");
		game = TestSupport.startGame().get();
		PayInfoBean order = new PayInfoBean();
		order.setGameNo("9001");
		order.setUid("10001");
		order.setRoleId("42");
		order.setRoleName("hero");
		order.setNumber("60");
		order.setDisId("3");
		order.setDisName("server3");
		// The 600 passed here becomes the width of the pay view.
		sdk().execute(game, "first_pay_html", new Gson().toJson(order), 600, 0, callback);
		PayGameActivity page = open(PayGameActivity.class);
		assertEquals(600, page.findViewById(R.id.sh_vf_pay).getLayoutParams().width);
		Uri url = Uri.parse(loaded(page));
		assertEquals("http://backup-host.example:8911/Pay/defaul.aspx", loaded(page).substring(0, loaded(page).indexOf('?')));
		// The s parameter is URL-safe Base64 of URL-encoded text, so both layers are decoded
		// before splitting on commas.
		String[] fields = URLDecoder.decode(new String(Base64.getUrlDecoder().decode(url.getQueryParameter("s")),
				StandardCharsets.UTF_8), "UTF-8").split(",");
		// The first field is five digits not starting with 0, followed by the uid; for uid 10001
		// that could be 1234510001.
		assertTrue(fields[0].matches("[1-9][0-9]{4}10001"));
		assertEquals(Arrays.asList("10001", "1", "3", "server3", "42", "hero", "60", "9001"),
				Arrays.asList(fields).subList(2, fields.length));
		// p is the lowercase hex MD5 of the text MD5, the uid, field 1 and the signing key; %032x
		// keeps leading zeros that BigInteger alone would drop.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("MD5" + "10001" + fields[1] + "YOUR_SIGN_KEY").getBytes());
		assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("p"));

		// Closing asks for confirmation: cancel keeps the page, while back followed by ensure
		// finishes it.
		page.findViewById(R.id.sh_btn_close).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出支付界面吗?", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText());
		dialog.findViewById(R.id.sh_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(page.isFinishing());
		page.findViewById(R.id.sh_btn_back).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sh_btn_ensure).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void payPageLeavesOnBadOrdersActionsAndHosts() throws Exception {
		server = TestSupport.startServer("primary-host.example");
		game = TestSupport.startGame().get();
		// An order holding only a uid is refused, and the page finishes at once.
		sdk().execute(game, "first_pay_html", "{\"uid\":\"10001\"}", 0, 0, callback);
		PayGameActivity page = open(PayGameActivity.class);
		assertTrue(page.isFinishing());

		// An unknown action flag leaves a dialog titled with the flag itself.
		Intent unknown = new Intent(game, PayGameActivity.class).putExtra("s_h_action_flag", "no_such_html");
		Robolectric.buildActivity(PayGameActivity.class, unknown).create();
		assertEquals("no_such_html",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText());

		server.stop();
		// A server for no hosts means no host resolves, which shows the resolution toast and
		// finishes the page.
		server = TestSupport.startServer();
		sdk().execute(game, "first_pay_html", "{\"uid\":\"10001\",\"gameNo\":\"9001\"}", 0, 0, callback);
		page = open(PayGameActivity.class);
		assertTrue(page.isFinishing());
		assertEquals("域名解析出错,请联系客服,谢谢...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleInfoIsSentOnlyWhenComplete() throws Exception {
		server = TestSupport.startServer("uspay.sdk.example");
		game = TestSupport.startGame().get();
		// The server prints each role upload it receives, and that print is captured here.
		ByteArrayOutputStream out = TestSupport.captureOut();
		GameUserInfoBean role = new GameUserInfoBean();
		role.setUserId("10001");
		role.setRoleName("勇者 1");
		role.setLevel("12");
		role.setType("warrior");
		role.setQuFu("server3");
		role.setOtherPassKeyA("key");
		sdk().uploadGameRoleInfo(game, role);
		TestSupport.waitUntil(() -> out.size() > 0);
		// productId repeats the userId, and serverTime is a whole number of seconds given in
		// milliseconds, hence the trailing 000.
		assertTrue(out.toString(), out.toString().matches("role info: userId=10001 roleName=勇者 1 level=12 "
				+ "type=warrior productId=10001 serverTime=[1-9][0-9]*000 channelId=1 quFu=server3\n"));

		out.reset();
		// One empty field is enough to block the upload with a toast.
		role.setQuFu("");
		sdk().uploadGameRoleInfo(game, role);
		assertEquals("参数不完整", ShadowToast.getTextOfLatestToast());
		// Gives any stray upload time to arrive before checking that nothing was printed.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", out.toString());
	}

	@Test
	public void executeRefusesWithoutNetworkCallbackOrAction() {
		game = TestSupport.startGame().get();
		// Each refusal (no callback, a blank action, no active network) shows its own toast and
		// starts no page.
		sdk().execute(game, "first_login_html", null, 0, 0, null);
		assertEquals("没有注册程序回调接口...", ShadowToast.getTextOfLatestToast());
		sdk().execute(game, " ", null, 0, 0, callback);
		assertEquals("action 参数设置错误", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sdk().execute(game, "first_login_html", null, 0, 0, callback);
		assertEquals("无网络!", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
	}
}
