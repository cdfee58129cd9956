/*
 * Handles clicks on the pay screen's back and close buttons by comparing view ids with the
 * activity's buttons. A confirmation dialog is kept in the activity's confirmDialog field, and its
 * listener is given this object.
 */
package com.quarilix.web.other;

import android.view.View;

import com.quarilix.web.util.AppUtils;

/**
 * 支付页面按钮事件类
 */
final class PayButtonClickListener implements View.OnClickListener {

	final PayGameActivity activity;
	
	PayButtonClickListener(PayGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == activity.backButton.getId()) {
			if (activity.backEnabled) {// 支付页面返回按钮
				activity.confirmDialog = activity.showActionError("确定要退出支付界面吗?",
						new ReturnPayClickListener(this));
			} else {
				// With back disabled, no dialog opens. A server time request is made instead with
				// code 170 and the string read under saveHtmlOriginKey.
				AppUtils.getServerTime(activity, activity, 170,
						activity.dataManager.getString(WebViewNewsReader.saveHtmlOriginKey, "pay.sdk.example"));
			}
		} else if (id == activity.closeButton.getId()) {// 关闭按钮,确认是否退出支付界面
			activity.confirmDialog = activity.showActionError("确定要退出支付界面吗?",
					new ExitPayClickListener(this));
		}
	}
	
}
