/*
 * Bridges gamepad events from PadServiceBinder to script callbacks. Script code registers integer
 * callback handles by event name. Each listener method packs its event into a JSON string and
 * passes it to PlatformHelper.callScriptFunc with that handle. The single shared instance comes
 * from Instance(). onResume attaches it as the binder's listener and onPause detaches it. A handle
 * of 0 means nothing is registered, and events of that kind are skipped.
 */
package com.valtano;

import android.content.Context;
import android.os.Handler;

import com.obvotor.pad.ControllerListener;
import com.obvotor.pad.PadKeyEvent;
import com.obvotor.pad.PadMotionEvent;
import com.obvotor.pad.PadServiceBinder;
import com.obvotor.pad.PadStateEvent;

import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class NGGamePad implements ControllerListener{

	private static NGGamePad instance = null;
	/**
	 * registerCallback ignores any sub_func_id other than this value.
	 */
	private final static int NGGamePad_key = 1;
	/**
	 * There is one callback handle per event kind; 0 means none is registered.
	 */
	private int onKeyDownCallback = 0;
	private int onKeyUpCallback = 0;
	private int onKeyPressureCallback = 0;
	private int onLeftStickCallback = 0;
	private int onRightStickCallback = 0;
	private int onStateEventCallback = 0;
	
	private NGGamePad(){
		
	}
	public static NGGamePad Instance() {
		if (instance == null) {
			instance = new NGGamePad();
		}
		return instance;
	}
	
	public void registerCallback(int sub_func_id, String function_name,
			int function_callback) {
		if (sub_func_id != NGGamePad_key) {
			return;
		}

		// Unknown names are ignored. Registering a name again replaces its handle, and passing 0
		// turns that event off.
		if (function_name.equals("onKeyDown")) {
			onKeyDownCallback = function_callback;
		} else if(function_name.equals("onKeyPressure")){
			onKeyPressureCallback = function_callback;
		} else if(function_name.equals("onKeyUp")){
			onKeyUpCallback = function_callback;
		} else if(function_name.equals("onLeftStick")){
			onLeftStickCallback = function_callback;
		} else if(function_name.equals("onRightStick")){
			onRightStickCallback = function_callback;
		}else if(function_name.equals("onStateEvent")){
			onStateEventCallback = function_callback;
		}
	}
	
	public void onResume(Context context) {
		 // A new Handler is created on the calling thread, which needs a Looper or the constructor
		 // throws.
		 PadServiceBinder padServiceBinder = PadServiceBinder.getInstance(context);
		 padServiceBinder.setListener(this, new Handler());
	}
	
	public void onPause(Context context) {
		 PadServiceBinder padServiceBinder = PadServiceBinder.getInstance(context);
		 // Detaches the listener set in onResume; onResume must run again to reattach it.
		 padServiceBinder.removeListener();
	}
	@Override
	public void onKeyDown(int keyCode, PadKeyEvent padKeyEvent) {
		if (onKeyDownCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				// The fields come from padKeyEvent, not the keyCode argument. For example,
				// controller 1 and key 96 give {"ControllerId":1,"KeyCode":96}.
				ret.put("ControllerId", padKeyEvent.getControllerId());
				ret.put("KeyCode", padKeyEvent.getKeyCode());
				PlatformHelper.callScriptFunc(onKeyDownCallback, ret.toString());
			} catch (JSONException e) {
				// A JSON failure skips the script call and only prints the stack trace.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onKeyPressure(int keyCode, float pressure, PadKeyEvent padKeyEvent) {
		if (onKeyPressureCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("ControllerId", padKeyEvent.getControllerId());
				ret.put("KeyCode", padKeyEvent.getKeyCode());
				// Adds Pressure, read from the event, to the same ControllerId and KeyCode object
				// that onKeyDown sends.
				ret.put("Pressure", padKeyEvent.getPressure());
				PlatformHelper.callScriptFunc(onKeyPressureCallback, ret.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onKeyUp(int keyCode, PadKeyEvent padKeyEvent) {
		if (onKeyUpCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("ControllerId", padKeyEvent.getControllerId());
				ret.put("KeyCode", padKeyEvent.getKeyCode());
				PlatformHelper.callScriptFunc(onKeyUpCallback, ret.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLeftStick(float x, float y, PadMotionEvent padMotionEvent) {
		if (onLeftStickCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("ControllerId", padMotionEvent.getControllerId());
				ret.put("KeyCode", padMotionEvent.getKeyCode());
				// The stick position comes from the motion event's getX and getY and is sent as
				// JSON numbers next to ControllerId and KeyCode.
				ret.put("x", padMotionEvent.getX());
				ret.put("y", padMotionEvent.getY());
				PlatformHelper.callScriptFunc(onLeftStickCallback, ret.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRightStick(float x, float y, PadMotionEvent padMotionEvent) {
		// Same payload shape as onLeftStick, sent to the right stick's own handle.
		if (onRightStickCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("ControllerId", padMotionEvent.getControllerId());
				ret.put("KeyCode", padMotionEvent.getKeyCode());
				ret.put("x", padMotionEvent.getX());
				ret.put("y", padMotionEvent.getY());
				PlatformHelper.callScriptFunc(onRightStickCallback, ret.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStateEvent(PadStateEvent padStateEvent) {
		if (onStateEventCallback != 0) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("ControllerId", padStateEvent.getControllerId());
				// The state payload carries only ControllerId and State, with no KeyCode.
				ret.put("State", padStateEvent.getState());
				PlatformHelper.callScriptFunc(onStateEventCallback, ret.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
}
