/*
 * Update-check listener that logs each successful result. Only when a direct download is flagged
 * does it post event code 133, with zero arguments and no object, through
 * SharePlus.postEventFromNative.
 */
package net.qualeren.sdk.shareplus;

import android.util.Log;

class UpdateDownloadCallback implements qualeren.sharep.update.UpdateChecker.UpdateListener {
	final SharePlus plus;
	
	UpdateDownloadCallback(SharePlus plus) {
		this.plus = plus;
	}
	
	@Override
	public void onUpdateOk(boolean bDirectDownload) {
		Log.d(SharePlus.TAG, "update ok is direct download " + bDirectDownload);
		
		if (bDirectDownload) {
			SharePlus.postEventFromNative(133, 0, 0, null);
		}
	}
}
