/*
 * Parses an object payload into a UserInfoDTO. It is assigned before parsing, so a failure leaves
 * a partly filled object and prints the exception.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.UserInfoDTO;

import org.json.JSONObject;

public final class UserInfoResponse extends ApiResponse {
	private UserInfoDTO userInfo;

	public final UserInfoDTO getUserInfo() {
		return userInfo;
	}
	
	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			userInfo = new UserInfoDTO();
			userInfo.parse(jsonObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
