/*
 * Parses an object payload into a single CheckNotifyDTO exposed through getCheckNotify.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.CheckNotifyDTO;

import org.json.JSONObject;

public final class CheckNotifyResponse extends ApiResponse {
	private CheckNotifyDTO checkNotify;

	public final CheckNotifyDTO getCheckNotify() {
		return checkNotify;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			
			// The DTO is assigned before parsing, so a parse failure leaves a partly filled object
			// rather than null.
			checkNotify=new CheckNotifyDTO();
			checkNotify.parse(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
