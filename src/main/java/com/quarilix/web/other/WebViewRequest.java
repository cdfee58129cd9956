package com.quarilix.web.other;

/**
 * A page the SDK opens: its action name and its stored url.
 */
public class WebViewRequest {
	private final String name;
	private final String url;

	/**
	 * name is the key the URL is stored under in AppSettings.
	 */
	public WebViewRequest(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
