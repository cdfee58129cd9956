/*
 * Callback contract that delivers a result object to the UI, tagged by an integer flag that says
 * which request produced it.
 */
package com.quarilix.web.interf;

public interface IUICallBackInterface {

	void uiCallBack(Object obj, int flag);
	
}
