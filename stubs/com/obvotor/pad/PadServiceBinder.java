package com.obvotor.pad;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the gamepad service SDK's binding to the pad service. No device or service is
 * rebuilt: it keeps the listener it is bound to, and a device is simulated by calling that
 * listener.
 */
public class PadServiceBinder {
	private static PadServiceBinder instance;

	private ControllerListener listener;

	public static PadServiceBinder getInstance(Context context) {
		if (instance == null) {
			instance = new PadServiceBinder();
		}
		return instance;
	}

	public void setListener(ControllerListener listener, Handler handler) {
		this.listener = listener;
	}

	public void removeListener() {
		listener = null;
	}

	public ControllerListener getListener() {
		return listener;
	}
}
