/*
 * Handles the publish response. Code 200 stores the new feed id, resets uploadIndex and
 * postContent, builds share text from the user name, the trimmed works name and the feed id, and
 * opens the share screen. Any other code shows a failure toast.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.FeedIdResponse;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.UserInfoManager;

import org.json.JSONObject;

final class PublishSuccessListener
		implements Response.Listener<JSONObject> {
	final PublishedActivity activity;

	PublishSuccessListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		FeedIdResponse result = new FeedIdResponse();
		result.parseResponse(json);
		switch (result.getCode()) {
		default:
			Toast.makeText(activity, "微博发送失败", Toast.LENGTH_SHORT).show();
			break;

		case 200:
			activity.worksId = result.getFeedId();
			LogUtils.log("aid", activity.worksId + "");

			Toast.makeText(activity, "发射成功!", Toast.LENGTH_SHORT).show();
			activity.uploadIndex = 0;
			activity.postContent = "";
			activity.resumedFromShare = true;
			UserInfoManager.getInstance();
			// The feed id goes last, as the aid parameter of the share link.
			activity.contentText = "分享 " + UserInfoManager.readUserInfo(activity).getUserName() + " 的作品《"
					+ activity.worksNameText.getText().toString().trim()
					+ "》 ， 我在@示例应用 等你哟~戳我好嘛~ http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
					+ activity.worksId;
			activity.showShare();

		}
		// This log runs for every response code.
		Log.i("---volley---", json.toString());
	}
}
