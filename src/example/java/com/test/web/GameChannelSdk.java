/*
 * Bridges the game engine's SDK interface to the web SDK. Login and pay each open a web page
 * through SHSDKEntry and pass this object as the callback, role info is uploaded as the role's
 * info, and most other calls only print their arguments. Every later call that needs a Context
 * uses the activity kept by _Qdinit, so _Qdinit must run first. Login results arrive in
 * loginResult, which records the state that _QdgetLoginState returns and forwards the user fields
 * to PlatformHelper.loginResult; _Qdlogout resets that state.
 */
package com.test.web;

import android.app.Activity;

import com.google.gson.Gson;
import com.quarilix.web.activity.GameUserInfoBean;
import com.quarilix.web.activity.PayInfoBean;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.interf.ShSdkCallBack;
import com.quarilix.web.util.AppUtils;

import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's channel SDK: login and pay open the web SDK's pages, the user info is uploaded as the
 * role's info, and the rest print what they were asked. Login results go back to the game's
 * native side through PlatformHelper.loginResult.
 */
class GameChannelSdk implements IQdSDKAbstract, ShSdkCallBack {
	// The key the game shares with its role-info server.
	private static final String PASS_KEY = "YOUR_PASS_KEY";

	private Activity activity;
	/**
	 * Starts as not logged in. loginResult sets it to success or error, and _Qdlogout sets it
	 * back. The constants are inherited from the implemented interfaces.
	 */
	private int loginState = LOGIN_STATE_NOT_LOGIN;

	@Override
	public void _Qdinit(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void _QdopenLogin() {
		// Passes no params and this object as the callback, so the page's result can come back to
		// loginResult.
		SHSDKEntry.initSDK(activity).execute(activity, SHSDKEntry.S_H_FIRST_LOGIN_HTML, null, 0, 0, this);
	}

	@Override
	public void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId,
			String platformUserName, String serverName, String moneyName, float exchange, String roleName,
			String extra, String ext1, String ext2, String ext3) {
		// Only some arguments reach the order. extra becomes the game order number, and the ints
		// rid, amount and sid are turned into strings, so an amount of 60 is sent as "60". The
		// order goes to the pay page as Gson JSON.
		PayInfoBean order = new PayInfoBean();
		order.setGameNo(extra);
		order.setUid(platformUserId);
		order.setRoleId(String.valueOf(rid));
		order.setRoleName(roleName);
		order.setNumber(String.valueOf(amount));
		order.setDisId(String.valueOf(sid));
		order.setDisName(serverName);
		SHSDKEntry.initSDK(activity).execute(activity, SHSDKEntry.S_H_FIRST_PAY_HTML, new Gson().toJson(order), 0, 0,
				this);
	}

	@Override
	public void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName,
			String serverName, String roleName, int roleLevel, String extraInfo) {
		GameUserInfoBean role = new GameUserInfoBean();
		role.setUserId(platformUserId);
		role.setRoleName(roleName);
		role.setLevel(String.valueOf(roleLevel));
		// extraInfo is sent as the role's type, and serverName as its server field.
		role.setType(extraInfo);
		role.setQuFu(serverName);
		role.setOtherPassKeyA(PASS_KEY);
		SHSDKEntry.initSDK(activity).uploadGameRoleInfo(activity, role);
	}

	@Override
	public void loginResult(Integer resultCode, Object data) {
		JSONObject info;
		try {
			info = new JSONObject(String.valueOf(data));
		} catch (JSONException e) {
			// An error's data is its message.
			info = new JSONObject();
		}
		// Only code 10 counts as success; any other code sets the error state.
		loginState = resultCode == 10 ? LOGIN_STATE_SUCCESS : LOGIN_STATE_ERROR;
		// Fields missing from the JSON become empty strings. The array holds serviceTime, or the
		// whole data text when there is none, so an error's message still reaches the game.
		PlatformHelper.loginResult(resultCode, info.optString("userName"), info.optString("userId"),
				info.optString("tokenId"), new String[] { info.optString("serviceTime", String.valueOf(data)) });
	}

	private void print(String what) {
		System.out.println("sdk " + what);
	}

	@Override
	public void _QdopenUserPanel() {
		print("openUserPanel");
	}

	@Override
	public void _QdSendStatistic(int id, String params) {
		print("sendStatistic " + id + " " + params);
	}

	@Override
	public void _Qdlogin(String param1, String param2, String param3, Object param4) {
		print("login " + param1 + " " + param2 + " " + param3 + " " + param4);
	}

	@Override
	public void _Qdlogout(String param1) {
		print("logout " + param1);
		// The state is cleared before the engine's logout callback, so a state query made during
		// that callback reads not logged in.
		loginState = LOGIN_STATE_NOT_LOGIN;
		PlatformHelper.logoutCallback();
	}

	@Override
	public void _Qdexit() {
		print("exit");
	}

	@Override
	public int _QdgetLoginState(String key) {
		// key is ignored: one state serves every key.
		return loginState;
	}

	@Override
	public String _QdgetError(String key) {
		return "";
	}

	@Override
	public String _QdgetChannelId() {
		// Reads the manifest meta-data value; AppUtils returns "" when it is absent.
		return AppUtils.getAppMetaData(activity, "channelId");
	}

	@Override
	public String _QdgetPlatformAppId() {
		return AppUtils.getAppMetaData(activity, "productId");
	}

	@Override
	public void _QdplayAnimation() {
		print("playAnimation");
	}

	@Override
	public void _QdCallSdkFuncFromLua(int sub_func_id, String param, int callback_handle) {
		print("callSdkFunc " + sub_func_id + " " + param + " " + callback_handle);
	}
}
