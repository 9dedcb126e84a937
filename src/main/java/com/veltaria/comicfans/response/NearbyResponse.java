/*
 * Parses an object payload whose own nested data array lists nearby users into NearbyDTO entries.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.NearbyDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NearbyResponse extends ApiResponse {
	private List<NearbyDTO> nearbyUsers;

	public final List<NearbyDTO> getNearby() {
		return nearbyUsers;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			// A missing or non-array nested data makes array null, so the length call throws; the
			// exception is printed and the list stays empty.
			JSONArray array = jsonObject.optJSONArray("data");
			nearbyUsers = new ArrayList<NearbyDTO>();
			for (int i = 0; i < array.length(); i++) {
				NearbyDTO nearby = new NearbyDTO();
				nearby.parse(array.getJSONObject(i));
				nearbyUsers.add(nearby);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
