package net.qualeren.sdk.shareplus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.qualeren.sdk.listener.ResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns each result into a Bundle and delivers it to every registered listener on the main
 * thread, posted under the message code it was made with.
 */
public class ResultReceiver {
	private final int messageCode;
	/**
	 * Copy-on-write, so a listener may unregister itself during onResult without upsetting the
	 * loop that is calling it.
	 */
	private final List<ResultListener> listeners = new CopyOnWriteArrayList<ResultListener>();

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			for (ResultListener l : listeners) {
				l.onResult((Bundle) msg.obj);
			}
		}
	};

	public ResultReceiver(int messageCode) {
		this.messageCode = messageCode;
	}

	public void registerResultListener(ResultListener l) {
		// Registering the same listener twice is ignored, so each result reaches it once.
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void unregisterResultListener(ResultListener l) {
		listeners.remove(l);
	}

	public void onReceiver(int what, int arg1, int arg2, Object obj) {
		Bundle result = new Bundle();
		result.putInt("what", what);
		result.putInt("arg1", arg1);
		result.putInt("arg2", arg2);
		// A null object leaves "ext" out instead of storing a null string.
		if (obj != null) {
			result.putString("ext", obj.toString());
		}
		// Posted rather than called directly, so listeners always run on the main thread,
		// whichever thread produced the result.
		handler.obtainMessage(messageCode, result).sendToTarget();
	}
}
