/*
 * Recorder start callback that sets the panel's recording flag and relabels its start button to
 * Stop, so the panel shows Stop whenever a start is reported. It also logs the width, height and
 * output path.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;

class StartRecordUiListener implements SharePlusInterface.OnStartListener {
	final ControlPanel panel;
	
	StartRecordUiListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onStart(int width, int height, String outpath) {
		panel.recording = true;
		panel.startButton.setText("Stop");
		Log.d(ControlPanel.TAG, "width = " + width + ", height = " + height +", outpath = " + outpath);
	}
}
