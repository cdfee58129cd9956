package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import com.valtano.NGGamePad;

/**
 * Static bridge between native/script code and the current channel SDK. Until init runs, void
 * calls do nothing and query calls return an error value.
 */
public class PlatformHelper {

    private static final String TAG = PlatformHelper.class.getName();
    private static IQdSDKAbstract mSdk = null;
    private static Context mContext = null;
    
    /**
     * 初始化平台SDK对象
     * @param sdk
     */
    public static void init(IQdSDKAbstract sdk, Context context) {
        Log.d(TAG, "init");
        mSdk = sdk;
        mContext = context;
    }
    
    /**
     * 打开登录界面
     */
    public static void openLogin() {
        Log.d(TAG, "openLogin");	
        if (mSdk != null) {
            mSdk._QdopenLogin();
        }
    }
    
    /**
     * 打开支付界面
     * @param chargeId 计费点ID
     * @param amount
     * @param price
     * @param pid 在平台上对应的产品ID
     * @param sid 在平台上对应的区服ID
     * @param rid 角色ID
     * @param platformUserId 在平台上的用户ID
     * @param platformUserName 在平台上的用户名
     * @param serverName 在平台上的区服名称
     * @param moneyName 游戏内货币名称
     * @param exchange 货币转化比例
     * @param roleName 游戏内角色名称
     * @param extra 额外信息
     * @param ext1 扩展参数
     * @param ext2 扩展参数
     * @param ext3 扩展参数
     */
    public static void openPay(int chargeId, int amount, int price, int pid, int sid, int rid, 
            String platformUserId, String platformUserName, String serverName,
            String moneyName, float exchange, String roleName, 
            String extra, String ext1, 
            String ext2, String ext3) {
        if (mSdk != null) {
        	mSdk._QdopenPay(chargeId, amount, price, pid, sid, rid, platformUserId, 
        			platformUserName, serverName, moneyName, exchange, roleName,
        			extra, ext1, ext2, ext3);
        }
    }
    
    /**
     * 打开用户系统界面
     */
    public static void openUserPanel() {
        if (mSdk != null) {
            mSdk._QdopenUserPanel();
        }
    }
    
    /**
     * 发送SDK统计消息
     * @param id 统计消息ID
     * @param params 统计消息参数
     */
    public static void sendSDKStatistic(int id, String params) {
        if (mSdk != null) {
            mSdk._QdSendStatistic(id, params);
        }
    }
    
    /**
     * 设置用户信息,供SDK登录之前设置游戏
     * @param pid 在平台上对应的产品ID
     * @param sid 在平台上对应的区服ID
     * @param rid 角色ID
     * @param platformUserId 在平台上的用户ID
     * @param platformUserName 在平台上的用户名
     * @param serverName 在平台上的区服名称
     * @param roleName 游戏内角色名称
     * @param roleLevel 角色等级
     * @param extraInfo 额外信息
     */
    public static void setUserInfo(int pid, int sid, int rid, 
    		String platformUserId, String platformUserName, String serverName,
    		String roleName, int roleLevel, String extraInfo) {
    	if (mSdk != null) {
    		mSdk._QdsetUserInfo(pid, sid, rid, platformUserId, platformUserName,
    				serverName, roleName, roleLevel, extraInfo);
    	}
    }
    
    /**
     * 登录
     */
    public static void login(String param1, String param2, String param3, Object param4) {
        Log.d(TAG, "login");
        if (mSdk != null) {
            mSdk._Qdlogin(param1, param2, param3, param4);
        }
    }
    
    /**
     * 退出
     */
    public static void logout(String param) {
        Log.d(TAG, "logout");
        if (mSdk != null) {
            mSdk._Qdlogout(param);
        }
    }
    
    /**
     * 退出
     */
    public static void exit() {
        Log.d(TAG, "exit");
        if (mSdk != null) {
            mSdk._Qdexit();
        }
    }
    
    /**
     * 获取登录状态
     * @param key
     * @return
     */
    public static int getLoginState(String key) {
        Log.d(TAG, "getLoginState");
        if (mSdk == null) {
            // When no SDK is set, this returns the not-initialised state (-3) instead of throwing.
            return IQdSDKAbstract.LOGIN_STATE_NOT_INIT;
        }
        return mSdk._QdgetLoginState(key);
    }
    
    /**
     * 获取登录错误
     * @param key
     * @return
     */
    public static String getError(String key) {
        Log.d(TAG, "getError");
        if (mSdk == null) {
            // Returns a readable message instead of null, so callers never receive null here when
            // no SDK is set.
            return "[FATAL ERROR] Platform SDK is not inited yet.";
        }
        return mSdk._QdgetError(key);
    }
    
    /**
     * 获取渠道信息
     * @return
     */
    public static String getChannelId() {
        Log.d(TAG, "getChannelId");
        if (mSdk == null) {
            return "[FATAL ERROR] Platform SDK is not inited yet.";
        }
        return mSdk._QdgetChannelId();
    }
    
    /**
     * 获取渠道AppId
     * @return
     */
    public static String getPlatformAppId() {
        Log.d(TAG, "getPlatformAppId");
        if (mSdk == null) {
            return "[FATAL ERROR] Platform SDK is not inited yet.";
        }
        return mSdk._QdgetPlatformAppId();
    }
    
    /**
     * 播放动画
     */
    public static void playAnimation() {
        Log.d(TAG, "playAnimation");
        if (mSdk != null) {
        	mSdk._QdplayAnimation();
        }
    }

    /**
     * login return
     */
    public static void loginResult(int loginResult, String username, String userId, String token, String[] keys) {
        Log.d(TAG, "native loginResult");
    	// Passes the SDK's login result on to native code. This call is made on the caller's
    	// thread, not the GL thread.
    	nativeLoginCallback(loginResult, username, userId, token, keys);
    }
    
    /**
     * logout return
     */
    public static void logoutCallback() {
        Log.d(TAG, "native logoutCallback");
    	nativeLogoutCallback();
    }
    
    /**
     * 回调
     * @param handler
     * @param jsonStr 为json格式的字符串
     */
    public static void callScriptFunc(final int handler, final String jsonStr) {
        ((Cocos2dxActivity)mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeCallScriptFunc(handler, jsonStr);
			}
        	
        });
    }
    
    /**
     * 从脚本调用SDK方法的统一接口
     * @param sub_func_id
     * @param param 参数通过json传递
     * @param callback_handle
     */
    public static void callSdkFunc(int sub_func_id, String param, int callback_handle) {
    	if (mSdk != null) {
    		mSdk._QdCallSdkFuncFromLua(sub_func_id, param, callback_handle);
    	}
    	//将插件的回调函数注册给gamepad
    	NGGamePad.Instance().registerCallback(sub_func_id, param,
    			callback_handle);
    }
    
    /**
     * 调用云测结束的接口
     */
    public static void openYunce() {
    	Log.d(TAG, "openYunce");
    }
    
    /**
     * These are implemented in native code, and the native library must be loaded before any
     * callback is invoked.
     */
    private static native void nativeLoginCallback(int loginResult, String username, String userId, String token, String[] keys);
    
    private static native void nativeLogoutCallback(); 
    
    /*
     * 从native调用lua的函数, jsonStr为json格式的字符串
     */
    private static native void nativeCallScriptFunc(int handler, String jsonStr);

}
