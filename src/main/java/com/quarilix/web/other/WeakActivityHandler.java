/*
 * Handler that forwards each message to a BaseWebViewActivity held only by a weak reference, so
 * queued messages don't keep the activity alive. Messages arriving after the activity is collected
 * are dropped.
 */
package com.quarilix.web.other;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakActivityHandler extends Handler {

	private final WeakReference<BaseWebViewActivity> activityRef;
	
	public WeakActivityHandler(BaseWebViewActivity activity) {
		activityRef = new WeakReference<BaseWebViewActivity>(activity);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		BaseWebViewActivity activity = activityRef.get();
		if (null != activity) {
			activity.handleMessage(msg);
		}
	}
}
