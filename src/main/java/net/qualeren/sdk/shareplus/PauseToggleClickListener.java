/*
 * Click handler for the Pause/Resume button that flips between pauseRecord and resumeRecord,
 * keeping the label and the paused flag in step.
 */
package net.qualeren.sdk.shareplus;

import android.view.View;

class PauseToggleClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	PauseToggleClickListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks made while not recording are ignored, and paused and the label stay as they are.
		if (panel.recording) {
			if (!panel.paused) {
				SharePlusInterface.pauseRecord();
				panel.pauseButton.setText("Resume");
				panel.paused = true;
			} else {
				SharePlusInterface.resumeRecord();
				panel.pauseButton.setText("Pause");
				panel.paused = false;
			}
		}
	}
}
