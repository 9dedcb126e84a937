/*
 * Base of the response classes. parseResponse reads the envelope's code and message, then passes
 * the data field to parseObject when it is a JSON object or to parseArray when it is an array;
 * subclasses override these to build their DTOs. The hooks do nothing here, so a response that
 * overrides neither keeps only code and message.
 */
package com.veltaria.comicfans.response;

import android.text.TextUtils;

import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse extends BaseResponse {
	private int code;
	private String message;

	protected void parseObject(JSONObject object) {

	}

	protected void parseArray(JSONArray array) {

	}

	public final void parseResponse(JSONObject jsonObject) {
		try {
			LogUtils.log("---json response---", jsonObject.toString());
			// A missing code yields -1 and a missing message an empty string.
			code = jsonObject.optInt("code", -1);
			// A code of 1 restarts the app through the application instance before the rest is
			// parsed.
			if (code == 1){
				CFApplication.getInstance().restartApp();
			}
			message = jsonObject.optString("message", "");
			// optJSONObject and optJSONArray return null for the other type, so at most one hook
			// runs; exceptions escaping a hook are swallowed by the catch below.
			JSONObject data = jsonObject.optJSONObject("data");
			if (data != null) {
				parseObject(data);
			}
			JSONArray array = jsonObject.optJSONArray("data");
			if (array != null) {
				parseArray(array);
			}

			String str = jsonObject.optString("data");
			if (!TextUtils.isEmpty(str)) {

			}
		} catch (Exception e) {

		}
	}

	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}
}
