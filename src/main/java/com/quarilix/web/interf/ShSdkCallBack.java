/*
 * Receives the outcome of a login as a result code plus its data object.
 */
package com.quarilix.web.interf;

public interface ShSdkCallBack {
	
	void loginResult(Integer resultCode, Object data);

}
