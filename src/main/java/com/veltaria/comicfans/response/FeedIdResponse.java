/*
 * Reads the feed_id integer from an object payload, defaulting to 0 when the key is missing or not
 * numeric.
 */
package com.veltaria.comicfans.response;

import org.json.JSONObject;

public final class FeedIdResponse extends ApiResponse {
	int feedId;
	
	public final int getFeedId() {
		return feedId;
	}
	
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		feedId = jsonObject.optInt("feed_id", 0);
	}
}
