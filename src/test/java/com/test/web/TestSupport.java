package com.test.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarilix.web.activity.SHSDKEntry;
import com.test.web.server.SdkServer;

import net.qualeren.sdk.shareplus.ShareResultHub;
import net.qualeren.sdk.shareplus.SharePlus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

public final class TestSupport {
	/**
	 * Taken once at class load, before any test replaces System.out.
	 */
	public static final PrintStream CONSOLE = System.out;

	/**
	 * Starts SdkServer for these hosts and points the JVM's http proxy at it.
	 */
	public static SdkServer startServer(String... hosts) throws IOException {
		// Port 0 lets the system pick a free port.
		SdkServer server = new SdkServer(0, hosts);
		// Plain URL requests in this JVM go through the proxy, so the test host names reach this
		// server. The properties stay set after the server stops, until the next startServer
		// overwrites them.
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/**
	 * Starts the game as a new app process would: the SDKs' process-wide singletons start anew.
	 */
	public static ActivityController<GameActivity> startGame() {
		// These names must match the singletons' static fields. A rename there fails here only at
		// run time.
		ReflectionHelpers.setStaticField(SharePlus.class, "instance", null);
		ReflectionHelpers.setStaticField(ShareResultHub.class, "instance", null);
		ReflectionHelpers.setStaticField(SHSDKEntry.class, "sdkInstance", null);
		return Robolectric.buildActivity(GameActivity.class).setup();
	}

	/**
	 * Runs the main looper until done holds, for 10 s at most.
	 */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms sleep give the 10 s limit, with idle time on top.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Checks once more, so a timeout fails the test instead of returning quietly.
		assertTrue(done.getAsBoolean());
	}

	/**
	 * What the native stand-ins and SdkServer print from now on; CONSOLE is the real output.
	 */
	public static ByteArrayOutputStream captureOut() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush, so each println is in out as soon as it is written.
		System.setOut(new PrintStream(out, true));
		return out;
	}
}
