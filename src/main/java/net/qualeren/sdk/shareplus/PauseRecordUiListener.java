/*
 * Recorder pause callback that marks the panel as paused and relabels its pause button to Resume.
 */
package net.qualeren.sdk.shareplus;

class PauseRecordUiListener implements SharePlusInterface.OnPauseListener {
	final ControlPanel panel;
	
	PauseRecordUiListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onPause() {
		panel.paused = true;
		panel.pauseButton.setText("Resume");
	}
}
