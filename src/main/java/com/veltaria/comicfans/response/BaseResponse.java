/*
 * Declares the two parsing hooks a response must supply, one for an object payload and one for an
 * array payload.
 */
package com.veltaria.comicfans.response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseResponse {
	protected abstract void parseObject(JSONObject jsonObject);

	protected abstract void parseArray(JSONArray array);
}
