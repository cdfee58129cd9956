/*
 * Finishes the pay page held by the given PayButtonClickListener, closing its confirm dialog first
 * so the dialog is gone before the activity ends.
 */
package com.quarilix.web.other;

import android.view.View;

/**
 * Closes the dialog and leaves the pay page.
 */
final class ExitPayClickListener implements View.OnClickListener {
	private final PayButtonClickListener listener;

	ExitPayClickListener(PayButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		listener.activity.confirmDialog.closeDialog();
		listener.activity.finish();
	}
}
