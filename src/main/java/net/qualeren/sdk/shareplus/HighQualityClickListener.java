/*
 * Click handler for the HVQ button that sets the recorder's video quality to SP_HIGH_VIDEO_QUALITY
 * (3) through SharePlusInterface and logs the change.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;
import android.view.View;

class HighQualityClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	HighQualityClickListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		 SharePlusInterface.setVideoQuality(SharePlusInterface.SP_HIGH_VIDEO_QUALITY);
		 Log.d(ControlPanel.TAG, "set SP_HIGH_VIDEO_QUALITY");
	}
}
