package net.qualeren.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Hands results to the game as broadcasts with the action ACTION_RESULT.
 */
public class Invoker {
	public static final String ACTION_RESULT = "net.qualeren.sdk.action.RESULT";

	private static Context context;

	public static void setContext(Context context) {
		Invoker.context = context;
	}

	/**
	 * Sets the action on the caller's own intent. setContext must have run first, because the
	 * static context is null until then.
	 */
	public static void invoke(Intent data, String receiverPermission) {
		data.setAction(ACTION_RESULT);
		context.sendBroadcast(data, receiverPermission);
	}
}
