/*
 * Page activity that picks a working host before loading its page. onCreate looks up the stored
 * request for the intent's action and starts a domain check on the primary host. uiCallBack then
 * handles each background result by its flag: a working host's origin is kept and saved, which
 * triggers the server-time request, and that answer loads the page.
 */
package com.quarilix.web.other;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarilix.dialog.RResolver;
import com.quarilix.web.LayoutIds;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.util.AppUtils;

/**
 * The SDK's other pages, the login page among them: its signed callback (3809) is the login's
 * result.
 */
public class WebViewNewsReader extends BaseWebViewActivity {
	/**
	 * Preference key under which AppSettings stores the chosen origin.
	 */
	static final String saveHtmlOriginKey = "save_html_origin_by_pay";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RResolver.getIdFromR_LayoutClass(LayoutIds.sh_webview));
		findViews();
		onInitData();
		startLoading();
		String action = getIntent().getStringExtra("s_h_action_flag");
		WebViewRequest requestBean = getRequestBeanByActionStr(action);
		if (requestBean == null) {
			showActionError(action);
			return;
		}
		// The stored url starts with a "shsdkcache|" prefix, which is stripped here to leave the
		// path.
		url = requestBean.getUrl().substring("shsdkcache|".length());
		requestDomainCheck(43681, "primary-host.example", "正在检查网络1,请等待...");
	}

	@Override
	public void uiCallBack(Object obj, int flag) {
		// Checked before the status test, so the signed callback's data goes to the game
		// unchanged.
		if (flag == 3809) {
			SHSDKEntry.initSDK(this).getSdkCallBack().loginResult(10, obj);
			finish();
		} else if (!AppUtils.HttpResponseStatus(obj, this)) {
			AppUtils.showToast(this, "获取服务器时间失败...");
		} else if (flag == 43683) {
			String params = getIntent().getStringExtra("s_h_loadurl_params_flag");
			if (!TextUtils.isEmpty(params)) {
				url = url + "?" + params;
			}
			navigateToUrl();
		} else if ((Boolean) obj) {
			setHttpHeadStr("http://" + hostName);
			saveHtmlOrigin(saveHtmlOriginKey);
		} else if (flag == 43681) {
			requestDomainCheck(43682, "backup-host.example", "正在检查网络1,请等待...");
		} else {
			AppUtils.showToast(this, "域名解析出错,请联系客服,谢谢...");
			finish();
		}
	}
}
