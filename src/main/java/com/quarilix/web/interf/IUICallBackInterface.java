package com.quarilix.web.interf;

public abstract interface IUICallBackInterface {

	public abstract void uiCallBack(Object 	obj, int ac);
	
}
