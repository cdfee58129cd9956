package com.obvotor.pad;

/**
 * Stand-in for the gamepad service SDK's key event: which controller, which key, how hard.
 */
public class PadKeyEvent {
	private final int controllerId;
	private final int keyCode;
	private final float pressure;

	public PadKeyEvent(int controllerId, int keyCode, float pressure) {
		this.controllerId = controllerId;
		this.keyCode = keyCode;
		this.pressure = pressure;
	}

	public int getControllerId() {
		return controllerId;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public float getPressure() {
		return pressure;
	}
}
