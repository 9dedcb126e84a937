/*
 * Parses an object payload into a WeiBoTextDTO. It is assigned before parsing, so a failure leaves
 * it partly filled, with the exception printed.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.WeiBoTextDTO;

import org.json.JSONObject;

public final class WeiBoTextResponse extends ApiResponse {
	private WeiBoTextDTO weiboText;

	public final WeiBoTextDTO getWeiboText() {
		return weiboText;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			weiboText = new WeiBoTextDTO();
			weiboText.parse(jsonObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
