/*
 * Reads an img string and a link string from each of three sub-objects of the payload, new, follow
 * and star, each exposed by its own getter.
 */
package com.veltaria.comicfans.response;

import org.json.JSONObject;

public final class HomeLinksResponse extends ApiResponse {
	private  String newLink;
	private  String followLink;
	private  String starLink;
	

	

	private   String newImg;
	private String followImg;
	private String starImg;

	public final String getNewImg() {
		return newImg;
	}
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		// If any sub-object is missing, optJSONObject returns null and the next call on it throws.
		// There is no catch here, so the exception reaches parseResponse, which swallows it, and
		// fields not yet assigned stay null.
		JSONObject newObj = jsonObject.optJSONObject("new");
		newImg = newObj.optString("img");
		followImg = jsonObject.optJSONObject("follow").optString("img");
		starImg = jsonObject.optJSONObject("star").optString("img");
		newLink = jsonObject.optJSONObject("new").optString("link");
		followLink = jsonObject.optJSONObject("follow").optString("link");
		starLink = jsonObject.optJSONObject("star").optString("link");
	}

	public final String getFollowImg() {
		return followImg;
	}

	public final String getStarImg() {
		return starImg;
	}
	public final String getNewLink() {
		return newLink;
	}

	public final String getFollowLink() {
		return followLink;
	}

	public final String getStarLink() {
		return starLink;
	}

}
