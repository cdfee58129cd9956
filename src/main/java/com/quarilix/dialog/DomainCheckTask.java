package com.quarilix.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quarilix.response.RequestResult;
import com.quarilix.web.activity.SyncHttpClient;
import com.quarilix.web.interf.IUICallBackInterface;

/**
 * Checks in the background that a host answers "/" with 200; the callback gets the answer as a
 * Boolean. AppUtils makes it for its other GETs too, whose RequestResult the callback gets.
 */
public final class DomainCheckTask extends AsyncTask<Void, Void, Object> {
	private final Context context;
	private final IUICallBackInterface callback;
	private final int flag;
	private final String url;
	private final boolean domainCheck;
	private final boolean serverTime;
	private final boolean showDialog;
	private final String message;
	private ProgressDialog dialog;

	public DomainCheckTask(Context context, IUICallBackInterface callback, int flag, String host,
			boolean showDialog, String message) {
		this(context, callback, flag, "http://" + host + "/", true, false, showDialog, message);
	}

	/**
	 * A GET of url: the RequestResult carries the body, or the server's time when serverTime is set.
	 */
	public DomainCheckTask(Context context, IUICallBackInterface callback, int flag, String url,
			boolean serverTime, boolean showDialog, String message) {
		this(context, callback, flag, url, false, serverTime, showDialog, message);
	}

	private DomainCheckTask(Context context, IUICallBackInterface callback, int flag, String url,
			boolean domainCheck, boolean serverTime, boolean showDialog, String message) {
		this.context = context;
		this.callback = callback;
		this.flag = flag;
		this.url = url;
		this.domainCheck = domainCheck;
		this.serverTime = serverTime;
		this.showDialog = showDialog;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			// This runs on the UI thread, and a dialog is shown only when showDialog is set.
			dialog = ProgressDialog.show(context, null, message);
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		// This runs off the main thread, because the GET blocks.
		RequestResult result = SyncHttpClient.get(url, serverTime);
		// Only 200 counts. A host that never answered has status 0, so it gives false.
		return domainCheck ? Boolean.valueOf(result.getRequestResultStateCode() == 200) : result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dialog is closed before the callback, which may start another check with its own
		// dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
		// This runs on the UI thread with the flag the task was made with.
		callback.uiCallBack(result, flag);
	}
}
