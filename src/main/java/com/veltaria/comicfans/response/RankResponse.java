/*
 * Parses an array payload into a list of RankDTO, one per element.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.RankDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class RankResponse extends ApiResponse {
	private List<RankDTO> ranks;

	public final List<RankDTO> getRanks() {
		return ranks;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			// Created before the loop, so a failing element leaves the list with the earlier ranks
			// and prints the exception.
			ranks = new ArrayList<RankDTO>();
			for (int i = 0; i < array.length(); i++) {
				RankDTO rank = new RankDTO();
				rank.parse(array.getJSONObject(i));
				ranks.add(rank);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
