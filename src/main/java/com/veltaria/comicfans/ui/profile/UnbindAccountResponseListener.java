/*
 * Applies the reply to an unbind request from SettingsActivity. Any code other than 200 shows the
 * server message. On 200 no toast is shown; the ShareSDK account for one platform is removed and
 * its status text set to unbound. Sina is checked first, so if both flags are 1, only Sina is
 * handled.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

import com.android.volley.Response;

final class UnbindAccountResponseListener implements Response.Listener<JSONObject> {
	final SettingsActivity activity;
	UnbindAccountResponseListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		// The dialog is closed before parsing, so it goes away for every reply code.
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		Log.i("---volley---", response.toString());
		ApiResponse localApiResponse = new ApiResponse();
		localApiResponse.parseResponse(response);
		switch (localApiResponse.getCode()) {
		default:
			Toast.makeText(activity,
					localApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		case 200:
			// The platform to unbind comes from flags set by the unbind click listeners:
			// unbindingSina 1 means SinaWeibo, unbindingQq 1 means QQ. The local ShareSDK
			// authorization is removed as well.
			if (activity.unbindingSina == 1) {
				Platform localSinaWeibo = ShareSDK.getPlatform(
						activity, SinaWeibo.NAME);
				localSinaWeibo.removeAccount();
				activity.sinaStatusText.setText("未绑定");
			} else if (activity.unbindingQq == 1) {
				Platform localQQ = ShareSDK.getPlatform(
						activity, QQ.NAME);
				localQQ.removeAccount();
				activity.qqStatusText.setText("未绑定");
			}
		}
	}
}
