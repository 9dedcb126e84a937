/*
 * Reads uid, defaulting to 0, and the PHPSESSID string, defaulting to empty, from an object
 * payload; only uid has a getter.
 */
package com.veltaria.comicfans.response;

import org.json.JSONObject;

public final class UidResponse extends ApiResponse {
	private int uid;
	private String sessionId;

	
	public final int getUid() {
		return uid;
	}
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		uid=jsonObject.optInt("uid",0);
		sessionId=jsonObject.optString("PHPSESSID","");
	}

}
