/*
 * Dialog click handler that confirms the pending WebView JavaScript dialog's JsResult, whichever
 * dialog button was pressed.
 */
package com.quarilix.web.other;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener implements DialogInterface.OnClickListener {

	private JsResult jsResult;
	
	JsConfirmClickListener(JsResult jsResult) {
		this.jsResult = jsResult;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		jsResult.confirm();			
	}
	
}
