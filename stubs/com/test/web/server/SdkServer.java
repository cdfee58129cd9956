package com.test.web.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game's login, pay and SDK servers and for SharePlus's update server. It is
 * reached as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port), so the SDKs keep
 * the host names they name, and it answers only the hosts it is told to serve (others get 502, as
 * an unreachable host would). Every answer carries a Date header: the server time.
 *   /                                 200, for the domain checks
 *   /login.aspx?userName=U            302 to the signed login callback ...&a=0
 *   /Pay/defaul.aspx                  200, the pay page
 *   /Service/Us_UpdateInfo.ashx?s=&p= prints the role info decoded from s, 200
 *   /sdk/update.json                  the update descriptor it is given, else 404
 */
public class SdkServer implements HttpHandler {
	private static final String SIGN_SALT = "YOUR_SIGN_SALT";
	private static final String[] ROLE_FIELDS = { "userId", "roleName", "level", "type", "productId",
			"serverTime", "channelId", "quFu" };

	private final HttpServer server;
	private final Set<String> hosts;
	private final Map<String, Integer> userIds = new HashMap<String, Integer>();
	private volatile String updateJson;

	public SdkServer(int port, String... hosts) throws IOException {
		this.hosts = new HashSet<String>(Arrays.asList(hosts));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void setUpdateJson(String json) {
		updateJson = json;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> query = parseQuery(uri.getRawQuery());
		if (uri.getHost() == null || !hosts.contains(uri.getHost())) {
			reply(exchange, 502, "unreachable host " + uri.getHost());
		} else if (path.equals("/")) {
			reply(exchange, 200, "ok");
		} else if (path.equals("/login.aspx") && query.containsKey("sign")) {
			reply(exchange, 200, "signed in");
		} else if (path.equals("/login.aspx") && query.containsKey("userName")) {
			exchange.getResponseHeaders().set("Location", "http://" + uri.getRawAuthority() + path + "?"
					+ signedLogin(query.get("userName")));
			reply(exchange, 302, "");
		} else if (path.equals("/Pay/defaul.aspx")) {
			reply(exchange, 200, "pay page");
		} else if (path.equals("/Service/Us_UpdateInfo.ashx") && query.containsKey("s")) {
			String[] values = new String(Base64.getUrlDecoder().decode(query.get("s")), StandardCharsets.UTF_8)
					.split(",", -1);
			StringBuilder line = new StringBuilder("role info:");
			for (int i = 0; i < ROLE_FIELDS.length && i < values.length; i++) {
				line.append(' ').append(ROLE_FIELDS[i]).append('=')
						.append(URLDecoder.decode(values[i], StandardCharsets.UTF_8));
			}
			System.out.println(line);
			reply(exchange, 200, "ok");
		} else if (path.equals("/sdk/update.json") && updateJson != null) {
			reply(exchange, 200, updateJson);
		} else {
			reply(exchange, 404, "not found");
		}
	}

	/**
	 * The query of the login callback, signed as the SDK checks it:
	 * md5("MD5" + userName + serviceTime + salt).
	 */
	private synchronized String signedLogin(String userName) {
		if (!userIds.containsKey(userName)) {
			userIds.put(userName, 10001 + userIds.size());
		}
		String serviceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		return "userName=" + userName + "&userId=" + userIds.get(userName) + "&serviceTime="
				+ URLEncoder.encode(serviceTime, StandardCharsets.UTF_8) + "&sign="
				+ md5("MD5" + userName + serviceTime + SIGN_SALT) + "&token="
				+ UUID.randomUUID().toString().replace("-", "") + "&saveValue=" + userName + "&a=0";
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				query.put(equals < 0 ? pair : pair.substring(0, equals), equals < 0 ? "" : pair.substring(equals + 1));
			}
		}
		return query;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
