/*
 * Click handler for the UVQ button that sets the recorder's video quality to
 * SP_SUPER_VIDEO_QUALITY (4) through SharePlusInterface and logs the change.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;
import android.view.View;

class UltraQualityClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	UltraQualityClickListener(ControlPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		 SharePlusInterface.setVideoQuality(SharePlusInterface.SP_SUPER_VIDEO_QUALITY);		 
		 Log.d(ControlPanel.TAG, "set SP_ULTRA_VIDEO_QUALITY");
	}
}
