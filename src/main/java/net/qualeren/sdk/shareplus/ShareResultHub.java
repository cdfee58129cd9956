/*
 * Lazily created singleton that wraps one ResultReceiver. Listeners register and unregister on
 * that receiver, and dispatchResult passes what, arg1, arg2 and obj straight to its onReceiver.
 */
package net.qualeren.sdk.shareplus;

import net.qualeren.sdk.listener.ResultListener;

public class ShareResultHub {
	private ResultReceiver receiver;
	private static ShareResultHub instance;

	public static ShareResultHub getInstance() {
		
		if (instance == null) {
			instance = new ShareResultHub();
		}
		
		return instance;
	}
	
	private ShareResultHub() {
		receiver = new ResultReceiver(68);
	}
	
	public void registerListener(ResultListener l) {
		receiver.registerResultListener(l);
	}
	
	public void unregisterListener(ResultListener l) {
		receiver.unregisterResultListener(l);
	}

	public void dispatchResult(int what, int arg1, int arg2, Object obj) {
		receiver.onReceiver(what, arg1, arg2, obj);
	}
}
