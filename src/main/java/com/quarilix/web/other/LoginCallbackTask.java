/*
 * Reports a successful login with code 10, the code GameChannelSdk treats as success, and then
 * finishes the page.
 */
package com.quarilix.web.other;

import com.google.gson.Gson;
import com.quarilix.model.LoginInfo;
import com.quarilix.web.activity.SHSDKEntry;

/**
 * Hands a signed login (a=1) to the game and closes the page.
 */
final class LoginCallbackTask implements Runnable {
	private final PayWebViewClient2 client;
	private final String[] userId;
	private final String serviceTime;

	LoginCallbackTask(PayWebViewClient2 client, String[] userId, String serviceTime) {
		this.client = client;
		this.userId = userId;
		this.serviceTime = serviceTime;
	}

	@Override
	public final void run() {
		LoginInfo info = new LoginInfo();
		// Element 1 of the array is used as the id. userName and tokenId stay null, so Gson leaves
		// them out and the game receives empty strings for them.
		info.setUserId(userId[1]);
		info.setServiceTime(serviceTime);
		SHSDKEntry.initSDK(client.activity).getSdkCallBack().loginResult(10, new Gson().toJson(info));
		client.activity.finish();
	}
}
