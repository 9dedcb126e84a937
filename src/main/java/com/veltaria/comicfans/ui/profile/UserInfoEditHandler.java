/*
 * Handles a message carrying a reply string. It closes any progress dialog and logs the text from
 * msg.obj. When msg.what is 200, it leaves the edit screen and parses the text as a JSON API
 * response.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class UserInfoEditHandler extends Handler {

	final UserInfoEditActivity activity;

	UserInfoEditHandler(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		// Any exception is caught and dropped silently, for example a null msg.obj or text that is
		// not valid JSON.
		try {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			String responseString = msg.obj.toString();
			Log.i("---handle-response---", responseString);
			switch (msg.what) {
				case 200:
					activity.back();

					ApiResponse response = new ApiResponse();
					JSONObject json = new JSONObject(responseString);

					response.parseResponse(json);

					switch (response.getCode()) {
						case 200:
							break;
						default:
							break;
					}

					break;
				default:
					break;
			}
		} catch (Exception ex) {
		}

	}

}
