package com.obvotor.pad;

/**
 * Stand-in for the gamepad service SDK's listener: the callbacks the pad service makes for one
 * controller's keys, sticks and connection state.
 */
public interface ControllerListener {

	void onKeyDown(int keyCode, PadKeyEvent padKeyEvent);

	void onKeyPressure(int keyCode, float pressure, PadKeyEvent padKeyEvent);

	void onKeyUp(int keyCode, PadKeyEvent padKeyEvent);

	void onLeftStick(float x, float y, PadMotionEvent padMotionEvent);

	void onRightStick(float x, float y, PadMotionEvent padMotionEvent);

	void onStateEvent(PadStateEvent padStateEvent);
}
