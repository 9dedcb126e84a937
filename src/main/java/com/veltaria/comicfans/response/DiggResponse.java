/*
 * Handles both payload shapes: an object becomes a single DiggDTO and an array becomes a list of
 * UserInfoDTO. Only the hook matching the payload runs, so the other getter returns null.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.DiggDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiggResponse extends ApiResponse {
	private DiggDTO digg;
	private List<UserInfoDTO> diggUsers;
	
	public final DiggDTO getDigg() {
		return digg;
	}
	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			diggUsers = new ArrayList<UserInfoDTO>();
			// optJSONObject gives null for a non-object element, which is passed to parse as is,
			// and any exception ends the loop silently with the earlier users kept.
			for (int i = 0, count = array.length(); i < count; i++) {
				UserInfoDTO user = new UserInfoDTO();
				user.parse(array.optJSONObject(i));
				diggUsers.add(user);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			digg = new DiggDTO();
			digg.parse(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final List<UserInfoDTO> getDiggUsers() {
		return diggUsers;
	}
}
