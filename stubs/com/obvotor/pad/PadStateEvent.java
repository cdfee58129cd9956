package com.obvotor.pad;

/**
 * Stand-in for the gamepad service SDK's state event: a controller connected or gone.
 */
public class PadStateEvent {
	private final int controllerId;
	private final int state;

	public PadStateEvent(int controllerId, int state) {
		this.controllerId = controllerId;
		this.state = state;
	}

	public int getControllerId() {
		return controllerId;
	}

	public int getState() {
		return state;
	}
}
