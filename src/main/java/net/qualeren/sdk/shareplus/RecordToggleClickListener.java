/*
 * Click handler for the Start/Stop button that starts or stops recording depending on the panel's
 * recording flag.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;
import android.view.View;

class RecordToggleClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	RecordToggleClickListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if (!panel.recording) {
			// A return of 0 counts as success; any other value leaves the label as Start and
			// recording false.
			if (SharePlusInterface.startRecord() == 0) {
				panel.startButton.setText("Stop");
				panel.recording = true;
			}
		} else {
			Log.d(ControlPanel.TAG, "videoTimes: " + SharePlusInterface.getVideoTimesMs());
			SharePlusInterface.stopRecord();
			panel.startButton.setText("Start");
			panel.recording = false;
		}
	}
}
