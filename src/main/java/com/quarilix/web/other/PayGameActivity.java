/*
 * Shows a payment page in a web view inside a window that optional width and height extras can
 * resize. onCreate maps the action extra to a request URL, strips its cache prefix and starts a
 * domain check. Results return through uiCallBack, keyed by flag: a failed primary check (43681)
 * retries a backup host (43682), and a server-time reply (170 or 43683) becomes an MD5-signed
 * query added to the URL. The back and close buttons share one click listener.
 */
package com.quarilix.web.other;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.quarilix.dialog.RResolver;
import com.quarilix.response.RequestResult;
import com.quarilix.web.LayoutIds;
import com.quarilix.web.ViewIds;
import com.quarilix.web.activity.JSONUtil;
import com.quarilix.web.activity.PayInfoBean;
import com.quarilix.web.activity.SHSDKEntry;
import com.quarilix.web.activity.SyncHttpClient;
import com.quarilix.web.util.AppUtils;

/**
 * 支付窗
 */
public class PayGameActivity extends BaseWebViewActivity {
	
	Button backButton;
	Button closeButton;
	private String orderNo;
	boolean backEnabled =true;
	
	@Override
	protected final void onInitData() {
		super.onInitData();
	}	
	
	@Override
	protected final void findViews() {
		super.findViews();
		viewFlipper = (ViewFlipper) findViewById(RResolver
				.getIdFromR_IdClass(ViewIds.sh_vf_pay));
		backButton = (Button) findViewById(RResolver
				.getIdFromR_IdClass(ViewIds.sh_btn_back));
		closeButton = (Button) findViewById(RResolver
				.getIdFromR_IdClass(ViewIds.sh_btn_close));
	}
	
	@Override
	protected final void setupWindow() {
		window = this.getWindow();
		windowParams = window.getAttributes();
		windowParams.dimAmount = 0;// 背景不变暗
		windowParams.format = PixelFormat.RGBA_8888;
		windowParams.x = 0;
		windowParams.y = 0;
		windowParams.alpha = 1.0f;// 窗口不透明
		window.setAttributes(windowParams);
		Intent intent = getIntent();
		int w = intent.getIntExtra("s_h_window_width_flag", 0);
		int h = intent.getIntExtra("s_h_window_height_flag", 0);
		// Both extras default to 0, so only positive sizes override the layout; width 600 with
		// height 0 sets the width to 600 and keeps the layout height.
		if (w > 0 || h > 0) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewFlipper
					.getLayoutParams();
			if (w > 0) {
				params.width = w;
			}
			if (h > 0) {
				params.height = h;
			}
			viewFlipper.setLayoutParams(params);
		}
	}
	private View.OnClickListener clickListener = new PayButtonClickListener(this);

	
	/**
	 * Takes an MD5 digest of "MD5", orderNo, challenge and a fixed key, then clears the buffer and
	 * reuses it; orderNo A1 and challenge 123 give ?privKey=<digest>&s=123&orderNum=A1. orderNo is
	 * assigned only in the 43683 branch.
	 */
	public String getUrlParams(String challenge){
		StringBuffer sb=new StringBuffer();
		sb.append("MD5").append(orderNo)
		.append(challenge).append("YOUR_SIGN_KEY");
		String privKey=SyncHttpClient.generateMd5(sb.toString());
		
		sb.delete(0, sb.length());
		
		sb.append("?privKey=").append(privKey);
		sb.append("&s=").append(challenge);
		sb.append("&orderNum=").append(orderNo);
		return sb.toString();
	}
	
	

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		String action=intent.getStringExtra("s_h_action_flag");
		if (action!=null) {
			WebViewRequest requestBean=getRequestBeanByActionStr(action);
			if (requestBean ==null) {
				showActionError(action);
				return;
			}
			url=(requestBean.getUrl()).substring("shsdkcache|".length());
			requestDomainCheck(43681, "primary-host.example","正在检查网络1,请等待...");
		}
		
		setContentView(RResolver.getIdFromR_LayoutClass(LayoutIds.sh_games_webview));
		findViews();
		super.onInitData();
		backButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		
		startLoading();
		
	}
	
	public void setIsBtnBack(boolean backEnabled) {
		this.backEnabled = backEnabled;
		// The flag stays true only when the flipper holds one child and the web view has no
		// history; in every other case it is set to false.
		if (this.backEnabled) {
			int count = viewFlipper.getChildCount();
			boolean canBack = webView.canGoBack();
			if (count==1 && !canBack) {
				return;
			}
			this.backEnabled = false;
		}
	}


	@Override
	public void uiCallBack(Object obj, int flag) {
		// On a failed response a message appears only for RequestResult payloads with flag 170,
		// 43683 or 43681; every other failure returns without one.
		if (!AppUtils.HttpResponseStatus(obj, this)) {
			if (obj instanceof RequestResult) {
				if (flag==170 || flag == 43683) {
					Log.e(SHSDKEntry.LOG_TAG, "服务器时间出错");
					AppUtils.showToast(this,"获取服务器时间失败...");
				}else if (flag==43681) {
					String msg="检查域名失败,请联系游戏客服处理...";
					Log.e(SHSDKEntry.LOG_TAG, msg);
					AppUtils.showToast(this, msg);
				}
			}
			
			return;
		}
		
		
		if (flag==170) {
			RequestResult result=(RequestResult) obj;
			
			long serverTime=AppUtils.string2long(result.getResponseStr());
			// Saved as local minus server time: a local time of 1000500 and a server time of
			// 1000000 store "500" under diff_time.
			long difference=System.currentTimeMillis() - serverTime;
			dataManager.saveString("diff_time", String.valueOf(difference));
			
			// Drops the existing query; originalUrl must contain '?' or substring throws.
			String loadUrl=originalUrl.substring(0, originalUrl.indexOf("?"));
			webView.loadUrl(loadUrl + 
					getUrlParams(result.getResponseStr()));
			
			backEnabled=true;
			return;
		}else if (flag == 43683) {
			String serverTime=((RequestResult) obj).getResponseStr();
			PayInfoBean infoBean=JSONUtil.fromJson(getIntent().getStringExtra("s_h_loadurl_params_flag"), PayInfoBean.class);

			// navigateToUrl below runs in both branches, so after finish() it is still called with
			// the unsigned url.
			if (TextUtils.isEmpty(infoBean.getGameNo()) || TextUtils.isEmpty(infoBean.getUid())) {
				Log.e(SHSDKEntry.LOG_TAG, "没有提供支付的订单号或者用户标识");
				finish();
			}else {
				StringBuilder sb=new StringBuilder();
				sb.append("MD5").append(infoBean.getUid())
				.append(serverTime).append("YOUR_SIGN_KEY");
				String privkey=SyncHttpClient.generateMd5(sb.toString());
				
				sb.delete(0, sb.length());
				// The payload is the getFiveRandom value followed directly by uid, then
				// comma-separated server time, productId, channelId, district, role, number and
				// order number. It passes through AppUtils.encode and then URL-safe Base64 without
				// line wrapping.
				sb.append(AppUtils.getFiveRandom());
				sb.append(infoBean.getUid()).append(",");
				sb.append(serverTime).append(",");
				sb.append(AppUtils.getAppMetaData(this, "productId")).append(",");
				sb.append(AppUtils.getAppMetaData(this, "channelId")).append(",");
				sb.append(infoBean.getDisId()).append(",");
				sb.append(infoBean.getDisName()).append(",");
				sb.append(infoBean.getRoleId()).append(",");
				sb.append(infoBean.getRoleName()).append(",");
				sb.append(infoBean.getNumber()).append(",");
				orderNo = infoBean.getGameNo();
				sb.append(orderNo);
				String s=AppUtils.encode(sb.toString());
				// Adds '?' itself, so url must have no query yet.
				url = url+"?"+
						"p=" +privkey+ "&s=" + Base64.encodeToString(s.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
			}
			navigateToUrl();
		}else if (flag == 43681) {
			boolean result=(boolean) obj;
			if (result) {
				setHttpHeadStr("http://"+hostName);
				saveHtmlOrigin(WebViewNewsReader.saveHtmlOriginKey);
			}else {
				requestDomainCheck(43682, "backup-host.example", "正在检查网络1,请等待...");
			}
		}else if (flag == 43682) {
			boolean result=(boolean) obj;
			// A failed backup check shows a toast and ends the activity.
			if (result) {
				setHttpHeadStr("http://"+hostName);
				saveHtmlOrigin(WebViewNewsReader.saveHtmlOriginKey);
			}else {
				AppUtils.showToast(this, "域名解析出错,请联系客服,谢谢...");
				finish();
			}
		}
	}
	
	
}
