/*
 * Parses an array payload into a list of StarDTO, one per element.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.StarDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class StarResponse extends ApiResponse {
	private List<StarDTO> stars;

	public final List<StarDTO> getStars() {
		return stars;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		
		try {
			// Created first, so a failure on any element prints the exception and keeps the stars
			// parsed before it.
			stars = new ArrayList<StarDTO>();
			
			for (int i = 0; i < array.length(); i++) {
				StarDTO star = new StarDTO();
				star.parse(array.getJSONObject(i));
				stars.add(star);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
