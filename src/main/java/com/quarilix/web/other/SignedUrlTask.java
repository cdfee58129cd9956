package com.quarilix.web.other;

/**
 * Splits a signed callback URL into its parameters; one that is missing is handed on empty.
 */
final class SignedUrlTask implements Runnable {
	private final PayWebViewClient2 client;
	private final String url;

	SignedUrlTask(PayWebViewClient2 client, String url) {
		this.client = client;
		this.url = url;
	}

	@Override
	public final void run() {
		String[] params = url.substring(url.indexOf('?') + 1).split("&");
		PayWebViewClient2.handleCallbackParams(client, find(params, "userName"), find(params, "userId"),
				find(params, "serviceTime"), find(params, "sign"), find(params, "token"),
				find(params, "saveValue"), url.endsWith("&a=1") ? 1 : 0);
	}

	private String[] find(String[] params, String key) {
		String[] param = PayWebViewClient2.findParam(client, params, key);
		return param != null ? param : new String[0];
	}
}
