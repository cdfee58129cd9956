/*
 * Handler that ignores every message; SHSDKEntry uses it only to post Runnables.
 */
package com.quarilix.web.activity;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
