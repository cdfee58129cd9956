/*
 * Click handler for the SVQ button that sets the recorder's video quality to
 * SP_STANDARD_VIDEO_QUALITY (2) through SharePlusInterface and logs the change.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;
import android.view.View;

class StandardQualityClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	StandardQualityClickListener(ControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		 SharePlusInterface.setVideoQuality(SharePlusInterface.SP_STANDARD_VIDEO_QUALITY);
		 Log.d(ControlPanel.TAG, "set SP_STANDARD_VIDEO_QUALITY");
	}
}
