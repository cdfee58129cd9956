/*
 * Handles the results of the role-info upload chain that SHSDKEntry.uploadGameRoleInfo starts: a
 * domain-check result picks the host, a server-time request follows, and the returned time is
 * signed with the user's data and sent as a GET request. The flag tells which step a result
 * belongs to. Each step reads the entry's shared context, currUrl and bean fields.
 */
package com.quarilix.web.activity;

import android.util.Base64;
import android.util.Log;

import com.quarilix.response.RequestResult;
import com.quarilix.web.interf.IUICallBackInterface;
import com.quarilix.web.util.AppUtils;

final class EntryUiCallBack implements IUICallBackInterface {
	private SHSDKEntry entry;

	EntryUiCallBack(SHSDKEntry entry) {
		this.entry = entry;
	}

	@Override
	public final void uiCallBack(Object obj, int flag) {
		// Only results that AppUtils.HttpResponseStatus accepts go on to the next step; the rest
		// fall to the logging branch.
		if (AppUtils.HttpResponseStatus(obj, entry.context)) {
			if (flag == 2993) {
				// 主域名不可用时改用备用域名
				if (!(Boolean) obj) {
					entry.currUrl="uspayback.sdk.example";
				}
				// The time request reports back through the entry's shared callback under flag
				// 238, so the next step also runs in this method.
				AppUtils.getServerTime(entry.context, entry.iuiCallBackInterface,
						238, "http://" + entry.currUrl);
			} else if (flag == 238) {
				String serverTime = ((RequestResult) obj).getResponseStr();
				StringBuffer s = new StringBuffer();
				s.append(entry.bean.getUserId());
				s.append(serverTime);
				s.append(entry.bean.getOtherPassKeyA());
				// The signature is the MD5 of userId, serverTime and otherPassKeyA joined with no
				// separator; the buffer is then cleared and reused for the payload.
				String sign = SyncHttpClient.generateMd5(s.toString());
				s.delete(0, s.length());
				s.append(entry.bean.getUserId()).append(",");
				s.append(AppUtils.encode(entry.bean.getRoleName())).append(",");
				s.append(entry.bean.getLevel()).append(",");
				s.append(entry.bean.getType()).append(",");
				s.append(AppUtils.getAppMetaData(entry.context, "productId"))
						.append(",");
				s.append(AppUtils.encode(serverTime)).append(",");
				s.append(AppUtils.getAppMetaData(entry.context, "channelId"))
						.append(",");
				s.append(AppUtils.encode(entry.bean.getQuFu()));
				// The comma-joined payload goes as s, Base64 URL-safe without line wraps, and the
				// signature as p; the reply comes back here with flag 255, which no branch
				// handles.
				AppUtils.getSoftwareWebDataByGetJSON(entry.context,this,
						"http://" + entry.currUrl
								+ AppUtils.getServerUrlByGameRole(),
						false, "", 255,
						"s=" + Base64.encodeToString(s.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE)
								+ "&p=" + sign);
			} 

		} else {
			// Failures are logged only when obj is a RequestResult.
			if (obj instanceof RequestResult) {
				if (flag == 238){
					Log.w(SHSDKEntry.LOG_TAG, "上传手机信息失败");
				}else if(flag == 2993){
					Log.e(SHSDKEntry.LOG_TAG, "检查域名失败,请联系游戏客服处理...");
					AppUtils.showToast(entry.context, "检查域名失败,请联系游戏客服处理...");
				}
			}
		}
	}
}
