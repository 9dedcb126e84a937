/*
 * Uploads an avatar in the background. run sends the image path under the key Filedata through
 * HttpClients to a fixed server address, parses the reply into an UploadPhotoResponse and posts it
 * to the handler.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.veltaria.comicfans.response.UploadPhotoResponse;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.imageload.HttpClients;
import com.veltaria.comicfans.utils.imageload.JsonPayload;

import java.util.HashMap;
import java.util.Map;

final class UploadAvatarTask
		implements Runnable {
	private final String imagePath;
	private final Context context;
	private final Handler handler;

	UploadAvatarTask(String imagePath, Context context, Handler handler) {
		this.imagePath = imagePath;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		LogUtils.log("upload", "上传图片路径：" + this.imagePath);
		Map<String, Object> localMap = new HashMap<String, Object>();
		localMap.put("Filedata", this.imagePath);
		UploadPhotoResponse localUploadPhotoResponse = new UploadPhotoResponse();
		JsonPayload localJsonPayload = new HttpClients(this.context)
				.post(
						"http://203.0.113.10/index.php?app=api&mod=Friendship&act=modifyUserFace",
						localMap);

		// Any failure while parsing, including a null payload, sets the response to null.
		try {
			localUploadPhotoResponse.parseResponse(localJsonPayload
					.getJsonObject());
		} catch (Exception localException) {
			localUploadPhotoResponse = null;
		}
		// Code 200 is sent whether or not parsing worked, so the handler must check obj for null.
		// UploadImageTask uses the same code, so what alone cannot tell the two apart.
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = 200;
		localMessage.obj = localUploadPhotoResponse;
		this.handler.sendMessage(localMessage);
	}
}
