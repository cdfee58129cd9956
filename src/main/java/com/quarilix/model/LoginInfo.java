/*
 * Holds the signed-in user's fields. It has only setters, so its values leave it through Gson's
 * serialization, and fields left unset are omitted from that JSON.
 */
package com.quarilix.model;

/**
 * The signed-in user, handed to the game as JSON.
 */
public class LoginInfo {
	private String userName;
	private String userId;
	private String tokenId;
	private String serviceTime;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
}
