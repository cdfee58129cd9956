/*
 * Click listener whose onClick does nothing; it stores a ControlPanel reference that its code does
 * not read.
 */
package net.qualeren.sdk.shareplus;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
	final ControlPanel panel;
	
	NoOpClickListener(ControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {

	}
}
