/*
 * Turns result bundles into typed recorder callbacks: onResult reads the what code plus arg1, arg2
 * and ext, then routes by code to a notify method. Each notify method logs the event and fetches
 * the current listener from the SharePlus singleton at dispatch time. A listener set after this
 * dispatcher is registered therefore still receives later events. When no listener is set, the
 * event is only logged.
 */
package net.qualeren.sdk.shareplus;

import android.os.Bundle;
import android.util.Log;

import net.qualeren.sdk.listener.ResultListener;

public class RecorderEventDispatcher extends ResultListener {
	private static final String TAG = RecorderEventDispatcher.class.getName();

	@Override
	public void onResult(Bundle result) {
		// Missing keys read as 0 for the ints and null for ext, per Bundle's defaults, so a bundle
		// without what matches no case and is dropped.
		int what = result.getInt("what");
		int arg1 = result.getInt("arg1");
		int arg2 = result.getInt("arg2");
		String ext = result.getString("ext");
		
		// Start and stop pass arg1 and arg2 as width and height and ext as the output path. Error
		// passes arg1 as the code, and screenshot passes only ext.
		switch (what) {
		case 97:
			notifyStart(arg1, arg2, ext);
			break;
		case 98:
			notifyStop(arg1, arg2, ext);
			break;
		case 114:
			onProgress(arg1);
			break;
		case 99:
			notifyPause();
			break;
		case 100:
			notifyResume();
			break;
		case 101:
			notifyError(arg1);
			break;
		case 113:
			notifyScreenshot(ext);
			break;
		}
	}
	
	private void onProgress(int ts) {
 
	}
	
	private void notifyStart(int width, int height, String out) {
		Log.d(TAG, "recorder start: " + width + "x" + height + " " + out);

		SharePlusInterface.OnStartListener l = SharePlus.getInstance().getOnStartListener();
		
		if (l != null) {
			l.onStart(width, height, out);
		}
	}
	
	private void notifyStop(int width, int height, String out) {
		Log.d(TAG, "recorder stop: " + width + "x" + height + " " + out);

		SharePlusInterface.OnStopListener l = SharePlus.getInstance().getOnStopListener();
		
		if (l != null) {
			l.onStop(width, height, out);
		}
	}
	
	private void notifyPause() {
		Log.d(TAG, "recorder pause");
		
		SharePlusInterface.OnPauseListener l = SharePlus.getInstance().getOnPauseListener();
		
		if (l != null) {
			l.onPause();
		}
	}
	
	private void notifyResume() {
		Log.d(TAG, "recorder resume");
		
		SharePlusInterface.OnResumeListener l = SharePlus.getInstance().getOnResumeListener();
		
		if (l != null) {
			l.onResume();
		}
	}
	
	private void notifyError(int errcode) {
		Log.d(TAG, "recorder error");
		
		SharePlusInterface.OnErrorListener l = SharePlus.getInstance().getOnErrorListener();
		
		if (l != null) {
			l.onError(errcode);
		}
	}
	
	private void notifyScreenshot(String path) {
		Log.d(TAG, "screenshot ok: " + path);
		
		SharePlusInterface.OnScreenshotListener l = SharePlus.getInstance().getOnScreenshotListener();
		
		if (l != null) {
			l.onScreenshot(path);
		}
	}
}
