/*
 * Reads update details from an object payload: URL, DESCRIPTION, VERSION_NAME, VERSION_CODE and
 * PLATFORM, each an empty string when missing.
 */
package com.veltaria.comicfans.response;

import org.json.JSONObject;

public final class VersionResponse extends ApiResponse {
	private String url;
	private String description;
	private String versionName;
	private String versionCode;
	private String platform;

	public final String getUrl() {
		return url;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		// Keys are upper case and matched exactly. The version code is kept as a string, and
		// platform is stored without a getter.
		url = jsonObject.optString("URL","");
		description = jsonObject.optString("DESCRIPTION","");
		versionName = jsonObject.optString("VERSION_NAME","");
		versionCode = jsonObject.optString("VERSION_CODE","");
		platform = jsonObject.optString("PLATFORM","");
	}

	public final String getDescription() {
		return description;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getVersionCode() {
		return versionCode;
	}
}
