/*
 * Recorder stop callback that clears the panel's recording flag and relabels its start button to
 * Start, so the panel shows Start whenever a stop is reported. It also logs the width, height and
 * output path.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;

class StopRecordUiListener implements SharePlusInterface.OnStopListener {
	final ControlPanel panel;
	
	StopRecordUiListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onStop(int width, int height, String outpath) {
		panel.recording = false;
		panel.startButton.setText("Start");
		Log.d(ControlPanel.TAG, "width = " + width + ", height = " +height + ", outpath = " + outpath);
	}

}
