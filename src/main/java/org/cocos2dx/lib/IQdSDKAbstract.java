/*
 * Contract a platform SDK adapter fulfils for the game. The constants give the login and payment
 * status codes, and the methods cover setup, login and logout, payment, user info, queries and a
 * generic dispatch. PlatformHelper holds one implementation and forwards each call to it, skipping
 * the call or returning a fallback while none is set.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * 平台SDK接口定义
 * 
 */
public interface IQdSDKAbstract {

	// 登录状态的定义
	// 未知状态(SDK未初始化)
	public static final int LOGIN_STATE_UNKNOWN = -2;
	// 登录出错
	public static final int LOGIN_STATE_ERROR = -1;
	// 未登录
	public static final int LOGIN_STATE_NOT_LOGIN = 0;
	// 登录成功
	public static final int LOGIN_STATE_SUCCESS = 1;
	// 正在登录
	public static final int LOGIN_STATE_DOING_LOGIN = 2;
	// 挂起（登录无效）
	public static final int LOGIN_STATE_PENDING = 3;
	// SDK未初始化
	public static final int LOGIN_STATE_NOT_INIT = -3;

	// 支付状态的定义
	// 支付出错
	public static final int PAY_ERROR = -1;
	// 支付失败(未知错误)
	public static final int PAY_ERROR_UNKNOWN = -2;
	// SDK未初始化
	public static final int PAY_ERROR_NOT_INIT = -3;
	// 未登录
	public static final int PAY_ERROR_NOT_LOGIN = -4;
	// 未设置角色信息
	public static final int PAY_ERROR_NO_ROLE = -5;
	// 平台API错误返回
	public static final int PAY_ERROR_PLATFORM_ERROR = -6;
	// 未获取到正确的订单号
	public static final int PAY_ERROR_ORDER_ERROR = -7;
	// 传给的参数有误
	public static final int PAY_ERROR_GAME_ERROR = -8;
	// 支付成功
	public static final int PAY_STATE_SUCCESS = 1;
	// 正在支付中
	public static final int PAY_STATE_DOING_PAY = 2;
	// 挂起（支付无效）
	public static final int PAY_STATE_PENDING = 3;

	void _Qdinit(Activity activity);

	void _QdopenLogin();

	void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid,
			String platformUserId, String platformUserName, String serverName,
			String moneyName, float exchange, String roleName, String extra,
			String ext1, String ext2, String ext3);

	void _QdopenUserPanel();

	void _QdSendStatistic(int id, String params);

	/**
	 * Per PlatformHelper, these are game-side user details set before SDK login.
	 */
	void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId,
			String platformUserName, String serverName, String roleName,
			int roleLevel, String extraInfo);

	void _Qdlogin(String param1, String param2, String param3, Object param4);

	void _Qdlogout(String param1);

	void _Qdexit();

	/**
	 * PlatformHelper.getLoginState returns this result directly, or LOGIN_STATE_NOT_INIT (-3) when
	 * no implementation is set, so results share the LOGIN_STATE_* codes.
	 */
	int _QdgetLoginState(String key);

	String _QdgetError(String key);

	String _QdgetChannelId();

	String _QdgetPlatformAppId();

	void _QdplayAnimation();

	/**
	 * PlatformHelper.callSdkFunc also registers the same three arguments with NGGamePad, even when
	 * no implementation is set.
	 */
	void _QdCallSdkFuncFromLua(int sub_func_id, String param,
			int callback_handle);
}
