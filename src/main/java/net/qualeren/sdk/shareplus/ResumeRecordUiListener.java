/*
 * Recorder resume callback that clears the panel's paused flag and relabels its pause button back
 * to Pause.
 */
package net.qualeren.sdk.shareplus;

class ResumeRecordUiListener implements SharePlusInterface.OnResumeListener {
	final ControlPanel panel;
	
	ResumeRecordUiListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onResume() {
		panel.paused = false;
		panel.pauseButton.setText("Pause");		
	}
}
