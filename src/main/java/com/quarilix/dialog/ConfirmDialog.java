package com.quarilix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarilix.web.LayoutIds;
import com.quarilix.web.ViewIds;

/**
 * Asks the player about a message. Ensure runs the listener it is given, or closes the dialog when
 * none is; cancel closes it.
 */
public class ConfirmDialog extends Dialog {

	/**
	 * RResolver.getInstance must have run first, or the id lookups below throw
	 * NullPointerException.
	 */
	public ConfirmDialog(Context context, String message, View.OnClickListener ensureListener) {
		super(context);
		// This must come before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(RResolver.getIdFromR_LayoutClass(LayoutIds.sh_system_dialog));
		((TextView) findViewById(RResolver.getIdFromR_IdClass(ViewIds.tv_dialog_title))).setText(message);
		findViewById(RResolver.getIdFromR_IdClass(ViewIds.sh_btn_ensure)).setOnClickListener(
				ensureListener != null ? ensureListener : new DialogCloseListener(this));
		findViewById(RResolver.getIdFromR_IdClass(ViewIds.sh_btn_cancel)).setOnClickListener(
				new DialogCloseListener(this));
	}

	/**
	 * Used by the listeners, which close the dialog before acting.
	 */
	public void closeDialog() {
		dismiss();
	}
}
