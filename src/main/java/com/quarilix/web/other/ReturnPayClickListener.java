package com.quarilix.web.other;

import android.view.View;

/**
 * Closes the dialog and goes back a page, or leaves the pay page when there is none.
 */
final class ReturnPayClickListener implements View.OnClickListener {
	private final PayButtonClickListener listener;

	ReturnPayClickListener(PayButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		PayGameActivity activity = listener.activity;
		activity.confirmDialog.closeDialog();
		// With no history left, going back would show nothing, so the page closes instead.
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
