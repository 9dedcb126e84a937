/*
 * Drives post publishing for PublishedActivity on the handler's thread. what 1 refreshes the
 * picture grid. what 200 takes one image upload result, appends its attach id to postContent, then
 * either uploads the next image through ImageUploader or, after the last one, sends the post
 * through PublishedActivity.publishPost. what 3000 aborts posting. The posting flag and the
 * uploadIndex and uploadTotal counters belong to the activity, and uploadTotal must be set before
 * uploads start because completion is found by uploadIndex reaching it.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.veltaria.comicfans.response.UploadPhotoResponse;
import com.veltaria.comicfans.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

final class PublishHandler extends Handler {
	final PublishedActivity activity;

	PublishHandler(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.picAdapter.notifyDataSetChanged();
			break;
		case 200:
			UploadPhotoResponse responseObj = (UploadPhotoResponse) msg.obj;
			// Results count only while posting and while uploadIndex is at most 8, so nine results
			// at most. Any other result falls through to the return below.
			if (activity.posting && activity.uploadIndex <= 8) {
				// A null response or one without a photo counts as failure. Posting stops, its
				// timer too, both counters reset and a timeout toast is shown.
				if (responseObj == null || responseObj.getUploadPhoto() == null) {
					if (activity.timer != null) {
						activity.timer.cancel();
					}
					activity.posting = false;
					if (activity.progressDialog != null) {
						activity.progressDialog.cancel();
					}
					activity.uploadTotal = 0;
					activity.uploadIndex = 0;
					Toast.makeText(activity, "发送超时，请重试！", Toast.LENGTH_SHORT).show();
					LogUtils.log("tester", "上传失败！！！！");
					return;
				}
				if (responseObj.getUploadPhoto() != null) {
					LogUtils.log("tester", "上传成功：" + responseObj.getUploadPhoto().getAttachId());
					activity.uploadIndex += 1;
					// Each attach id is added with a leading bar, so an empty postContent followed
					// by ids 5 and 7 gives "|5|7".
					activity.postContent += "|" + responseObj.getUploadPhoto().getAttachId();
					// With uploadTotal 3, the third success matches here and the post is
					// published.
					if (activity.uploadIndex == activity.uploadTotal && activity.uploadIndex != 0 && activity.uploadTotal != 0) {

						// Both counters go back to zero before publishing, so the next post starts
						// from zero.
						activity.uploadTotal = 0;
						activity.uploadIndex = 0;
						LogUtils.log("tester", "上传完毕！！！！" + activity.postContent);
						Map<String, Object> param = new HashMap<String, Object>();
						param.put("content", activity.contentEdit.getText().toString());
						param.put("attach_id", activity.postContent);
						param.put("pid", activity.albumId);
						param.put("at_uid", activity.atUserIds);
						param.put("x_coordinate", activity.coordX);
						param.put("y_coordinate", activity.coordY);
						param.put("position", activity.locationText.getText().toString());
						param.put("is_post_weibo", "0");
						param.put("is_post_weixin", "0");
						param.put("is_post_qq", "0");
						PublishedActivity.publishPost(activity, param);
					} else {
						// uploadIndex now names the next image, so after the first success it
						// uploads imagePaths[1].
						ImageUploader.startImageUpload(activity, activity.messageHandler, activity.imagePaths.get(activity.uploadIndex));
					}
					break;
				}
			}
			// Ignored results and the failure path leave here without calling super.handleMessage.
			return;
		// Timeout abort. Unlike the failed-upload path above, it also clears postContent.
		case 3000:
			activity.postContent = "";
			activity.uploadIndex = 0;
			activity.uploadTotal = 0;
			activity.posting = false;
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity, "发送超时，请重试！", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
