/*
 * Holds the SDK's single instance and drives two features: execute opens a web screen for an
 * action, and uploadGameRoleInfo starts the domain-check, server-time and signed-upload chain that
 * EntryUiCallBack carries on. initSDK must succeed first; it builds the instance and loads
 * settings into static fields, or yields null. execute posts an OpenWebViewTask, whose openWebView
 * posts a second launcher chosen by action. context, currUrl and bean are package-visible so those
 * helper classes can read them.
 */
package com.quarilix.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quarilix.dialog.DomainCheckTask;
import com.quarilix.dialog.RResolver;
import com.quarilix.update.UpdateConfig;
import com.quarilix.web.interf.IUICallBackInterface;
import com.quarilix.web.interf.ShSdkCallBack;
import com.quarilix.web.other.WebViewRequest;
import com.quarilix.web.util.AppSettings;
import com.quarilix.web.util.AppUtils;

/**
 * 
 * <p>
 * SDK初始化类(单例)
 * <p>
 * 
 * 
 */
public class SHSDKEntry {
	public static final String S_H_UPLOAD_GAME_ROLE = "sh_upload_game_role";
	public static final String S_H_FIRST_PAY_HTML = "first_pay_html";
	public static final String S_H_FIRST_LOGIN_HTML = "first_login_html";
	public static final String LOG_TAG = "SHSDKEntry";
	private Handler handler = new MainHandler();

	/**
	 * 公用的单例模式应用上下文
	 */
	Context context;

	/**
	 * Static, so each new instance replaces it; initSdk reads it right after the constructor sets
	 * it.
	 */
	private static AppSettings settingManager;

	/**
	 * app的配置信息全局变量
	 */
	private static UpdateConfig settingBean;

	/**
	 * 构造方法
	 */
	private SHSDKEntry(Context c) {
		context = c;
		// The settings manager must be ready here, because getInstance calls initSdk right after
		// construction.
		settingManager = new AppSettings(c);
		settingManager.init(c);
	}

	private ShSdkCallBack sdkCallBack;

	public ShSdkCallBack getSdkCallBack() {
		return sdkCallBack;
	}

	public void setSdkCallBack(ShSdkCallBack sdkCallBack) {
		this.sdkCallBack = sdkCallBack;
	}

	private static SHSDKEntry sdkInstance = null;

	/**
	 * 
	 * <p>
	 * 实例化主函数的时候只需要调用此函数, SDK会根据你实例化时候传递的应用上下文环境初始化SDK
	 * <p>
	 */
	public static SHSDKEntry initSDK(Context context) {
		// Once an instance exists it is returned as is, and the new context is ignored.
		if (sdkInstance != null) {
			return sdkInstance;
		} else {
			return getInstance(context);
		}
	}

	/**
	 * 获得SHSDKEntry的实例
	 * 
	 * @param context
	 * @return SHSDKEntry, 初始化失败时为null
	 */
	private static SHSDKEntry getInstance(Context context) {

		// The instance is assigned before initSdk runs and cleared if that fails, so a failed init
		// leaves sdkInstance null and the next initSDK call tries again.
		sdkInstance = new SHSDKEntry(context);

		boolean flag = initSdk(context);
		if (!flag) {
			sdkInstance = null;
		}
		if (sdkInstance == null) {
			Log.e(LOG_TAG, "SHSDKSDK is init faile");
		}
		return sdkInstance;
	}

	/**
	 * 
	 * <p>
	 * 初始化SDK资源配置
	 * <p>
	 * 
	 * @param context
	 * @return 如果初始化失败返回false
	 */
	private static boolean initSdk(Context context) {
		boolean flag = false;
		try {
			settingBean = settingManager.getSettings();
			if (settingBean != null) {
				// The returned resolver is not kept; a NameNotFoundException from this block makes
				// init fail with a toast.
				RResolver.getInstance(context, context
						.getPackageName());
				flag = true;
			} else {
				Log.e(LOG_TAG, "load setting failed.");
				AppUtils.showToast(context, "load setting failed");
				flag = false;
			}

		} catch (PackageManager.NameNotFoundException e1) {
			flag = false;
			AppUtils.showToast(context, "程序的自定义资源加载类出现问题，程序关闭");
		}
		return flag;

	}

	final void openWebView(Context context, String action,
			String loadUrlParams, int windowWidth, int windowHeight,
			boolean portrait) {
		// action must not be null; first_pay_html selects PayGameLauncher, and any other value
		// selects WebNewsLauncher.
		if (action.equals(S_H_FIRST_PAY_HTML)) {
			handler.post(new PayGameLauncher(this,loadUrlParams, 
					action, windowWidth, windowHeight));
		} else {
			handler.post(new WebNewsLauncher(this,
					loadUrlParams, action, windowWidth, windowHeight));
		}
	}

	/**
	 * 
	 * <p>
	 * 调用SDK的程序入口
	 * <p>
	 * 
	 * @param activity
	 *            SDK的主程序必须在activity调用
	 * @param action
	 *            SDK的程序功能参数控制
	 * @param loadUrlParams
	 * @param windowWidth
	 * @param windowHeight
	 */
	public void execute(Activity activity, String action, String loadUrlParams,
			int windowWidth, int windowHeight, ShSdkCallBack sdkCallBack) {
		// Checks run in order: instance, network, callback, non-blank action; each failure ends
		// the call after a log or toast.
		if (sdkInstance == null) {
			Log.e(LOG_TAG, "警告,初始化失败!");
			return;
		}
		if (!AppUtils.checkNetworkIsActive(context)) {
			Toast.makeText(context, "无网络!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (sdkCallBack == null) {
			AppUtils.showToast(activity, "没有注册程序回调接口...");
			return;
		}
		// The callback is stored before the action check, so a blank action still replaces the
		// previous callback.
		setSdkCallBack(sdkCallBack);
		if (!TextUtils.isEmpty(action) && action.trim().length() != 0) {
			// sdkInstance was checked above, so this returns the existing instance.
			SHSDKEntry entry = SHSDKEntry.initSDK(activity);
			entry.handler.post(new OpenWebViewTask(entry, 
					activity, action, loadUrlParams, windowWidth,
					windowHeight));
		} else {
			AppUtils.showToast(activity, "action 参数设置错误");
			return;
		}

	}

	/**
	 * One callback serves every step of the upload chain, including the server-time request that
	 * EntryUiCallBack starts.
	 */
	IUICallBackInterface iuiCallBackInterface = new EntryUiCallBack(
			this);

	/**
	 * Reset to the primary host on each upload; EntryUiCallBack may switch it to the backup.
	 */
	String currUrl;

	GameUserInfoBean bean;

	public void uploadGameRoleInfo(Context context,
			GameUserInfoBean bean) {
		// All six bean fields must be non-empty; TextUtils.isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(bean.getLevel())||TextUtils.isEmpty(bean.getOtherPassKeyA())||TextUtils.isEmpty(bean.getQuFu())||TextUtils.isEmpty(bean.getRoleName())||TextUtils.isEmpty(bean.getType())||TextUtils.isEmpty(bean.getUserId())) {
			AppUtils.showToast(context, "参数不完整");
			return;
		}
		currUrl = "uspay.sdk.example";
		new DomainCheckTask(context,
				iuiCallBackInterface, 2993, currUrl, false, "").execute();
		// EntryUiCallBack reads bean only in the flag 238 step, which it requests after the
		// domain-check result arrives.
		this.bean=bean;

	}

	public WebViewRequest getRequestBeanByActionStr(String action) {
		// settingBean is static and is set only by initSdk, so it stays null until init has run.
		return settingBean.getRequest(action);
	}
}
