/*
 * Tests PlatformHelper's bridge between the game and a channel SDK under Robolectric. Calls reach
 * an IQdSDKAbstract only after init has been given one. Login and logout callbacks reach the game.
 * Gamepad events reach script functions registered through callSdkFunc. The pad listener stays
 * bound only while the game activity is in front. The tests share static state in PlatformHelper
 * and PadServiceBinder, and they check what the game printed by capturing System.out.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obvotor.pad.ControllerListener;
import com.obvotor.pad.PadKeyEvent;
import com.obvotor.pad.PadMotionEvent;
import com.obvotor.pad.PadServiceBinder;
import com.obvotor.pad.PadStateEvent;
import com.test.web.GameActivity;
import com.test.web.TestSupport;
import com.valtano.NGGamePad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {

	@After
	public void restoreOut() {
		// Tests that capture output replace System.out; restoring the console after each test
		// keeps one test's capture from swallowing the next test's output.
		System.setOut(TestSupport.CONSOLE);
	}

	@Test
	public void callsReachTheChannelSdkOnlyAfterInit() {
		final List<String> calls = new ArrayList<String>();
		// The proxy records each call as its method name plus its arguments, and returns 1 for int
		// methods, "s" for String methods and null otherwise, so forwarded results can be told
		// apart from PlatformHelper's own fallback values.
		IQdSDKAbstract sdk = (IQdSDKAbstract) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IQdSDKAbstract.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
					return method.getReturnType() == int.class ? (Object) 1 : method.getReturnType() == String.class ? "s" : null;
				});
		// With a null SDK, the getters return the not-inited state and the fatal error text, and
		// openLogin and callSdkFunc must return without failing.
		PlatformHelper.init(null, null);
		assertEquals(IQdSDKAbstract.LOGIN_STATE_NOT_INIT, PlatformHelper.getLoginState("k"));
		assertEquals("[FATAL ERROR] Platform SDK is not inited yet.", PlatformHelper.getError("k"));
		assertEquals("[FATAL ERROR] Platform SDK is not inited yet.", PlatformHelper.getChannelId());
		assertEquals("[FATAL ERROR] Platform SDK is not inited yet.", PlatformHelper.getPlatformAppId());
		PlatformHelper.openLogin();
		PlatformHelper.callSdkFunc(2, "p", 3);

		PlatformHelper.init(sdk, null);
		PlatformHelper.openLogin();
		PlatformHelper.openPay(1, 2, 3, 4, 5, 6, "uid", "name", "server", "gold", 1.5f, "role", "x", "e1", "e2", "e3");
		PlatformHelper.openUserPanel();
		PlatformHelper.sendSDKStatistic(7, "stat");
		PlatformHelper.setUserInfo(1, 2, 3, "uid", "name", "server", "role", 9, "extra");
		PlatformHelper.login("a", "b", "c", "d");
		PlatformHelper.logout("p");
		PlatformHelper.exit();
		// These values equal the proxy's canned answers, which proves the getters now forward to
		// the SDK.
		assertEquals(1, PlatformHelper.getLoginState("k"));
		assertEquals("s", PlatformHelper.getError("k"));
		assertEquals("s", PlatformHelper.getChannelId());
		assertEquals("s", PlatformHelper.getPlatformAppId());
		PlatformHelper.playAnimation();
		PlatformHelper.callSdkFunc(2, "p", 3);
		// The list is compared in order, so each call must be forwarded exactly once, in the order
		// made, to its "_Qd"-prefixed counterpart. Only calls made after init(sdk) appear.
		assertEquals(Arrays.asList("_QdopenLogin[]",
				"_QdopenPay[1, 2, 3, 4, 5, 6, uid, name, server, gold, 1.5, role, x, e1, e2, e3]",
				"_QdopenUserPanel[]", "_QdSendStatistic[7, stat]",
				"_QdsetUserInfo[1, 2, 3, uid, name, server, role, 9, extra]", "_Qdlogin[a, b, c, d]",
				"_Qdlogout[p]", "_Qdexit[]", "_QdgetLoginState[k]", "_QdgetError[k]", "_QdgetChannelId[]",
				"_QdgetPlatformAppId[]", "_QdplayAnimation[]", "_QdCallSdkFuncFromLua[2, p, 3]"), calls);
	}

	@Test
	public void loginAndLogoutReachTheGame() {
		TestSupport.startGame();
		ByteArrayOutputStream out = TestSupport.captureOut();
		// The game prints the id, name, user id and token, then each extra string, all separated
		// by spaces.
		PlatformHelper.loginResult(10, "player1", "10001", "token", new String[] { "k1", "k2" });
		PlatformHelper.logoutCallback();
		assertEquals("login 10 player1 10001 token k1 k2\nlogout\n", out.toString());
	}

	@Test
	public void padEventsReachTheRegisteredScriptFunctions() {
		TestSupport.startGame();
		// Type 1 registers a script function id for each pad event name. The type-2 onKeyDown call
		// with 99 must not replace 7, as the first expected line shows. Registration happens
		// before capturing, so only event output is checked.
		PlatformHelper.callSdkFunc(1, "onKeyDown", 7);
		PlatformHelper.callSdkFunc(1, "onKeyUp", 8);
		PlatformHelper.callSdkFunc(1, "onKeyPressure", 9);
		PlatformHelper.callSdkFunc(1, "onLeftStick", 10);
		PlatformHelper.callSdkFunc(1, "onRightStick", 11);
		PlatformHelper.callSdkFunc(1, "onStateEvent", 12);
		PlatformHelper.callSdkFunc(2, "onKeyDown", 99);
		ByteArrayOutputStream out = TestSupport.captureOut();
		ControllerListener pad = PadServiceBinder.getInstance(null).getListener();
		pad.onKeyDown(96, new PadKeyEvent(1, 96, 1f));
		pad.onKeyUp(96, new PadKeyEvent(1, 96, 0f));
		pad.onKeyPressure(97, 0.5f, new PadKeyEvent(2, 97, 0.5f));
		pad.onLeftStick(0.25f, -1f, new PadMotionEvent(1, 0, 0.25f, -1f));
		pad.onRightStick(1f, 0f, new PadMotionEvent(1, 1, 1f, 0f));
		pad.onStateEvent(new PadStateEvent(3, 1));
		// Stick events put the motion event's second argument in KeyCode (0 left, 1 right), and
		// whole floats print without decimals, so 1f prints as 1 and -1f as -1.
		assertEquals("script 7 {\"ControllerId\":1,\"KeyCode\":96}\n"
				+ "script 8 {\"ControllerId\":1,\"KeyCode\":96}\n"
				+ "script 9 {\"ControllerId\":2,\"KeyCode\":97,\"Pressure\":0.5}\n"
				+ "script 10 {\"ControllerId\":1,\"KeyCode\":0,\"x\":0.25,\"y\":-1}\n"
				+ "script 11 {\"ControllerId\":1,\"KeyCode\":1,\"x\":1,\"y\":0}\n"
				+ "script 12 {\"ControllerId\":3,\"State\":1}\n", out.toString());
	}

	@Test
	public void padServiceIsBoundWhileTheGameIsInFront() {
		ActivityController<GameActivity> game = TestSupport.startGame();
		assertSame(NGGamePad.Instance(), PadServiceBinder.getInstance(game.get()).getListener());
		// Pausing the activity must remove the listener, so pad events stop reaching the game
		// while it is not in front.
		game.pause();
		assertNull(PadServiceBinder.getInstance(game.get()).getListener());
	}
}
