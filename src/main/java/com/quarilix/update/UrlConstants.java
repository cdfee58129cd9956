/*
 * Supplies fixed cache key names and their path strings through getters. Only the update-info key
 * getter is static, so the others need an instance.
 */
package com.quarilix.update;

// Cache keys and the host-relative page paths stored under them
public final class UrlConstants {

	public final String getFirstLoginName(){
		return "first_login_html";
	}

	public final String getFirstLoginName_value(){
		return "shsdkcache|:8910/login.aspx";
	}
	
	public final String getFirstUpdatePhoneInfo_value(){
		return "shsdkcache|:8910/Service/Us_UpdateInfo.ashx"; 
	}

	/**
	 * Its value counterpart is the instance method getFirstUpdatePhoneInfo_value.
	 */
	public static  String getShFirstUpdatePhoneInfo(){
		return "frist_UpdatePhoneInfo";
	}

	public final String getFirstPayName(){
		return "first_pay_html";
	}

	public final String getFirstPayName_value(){
		return "shsdkcache|:8911/Pay/defaul.aspx";
	}
}
