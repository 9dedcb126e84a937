/*
 * Parses an array payload into a list of DiggDTO, one per element.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.DiggDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class DiggListResponse extends ApiResponse {
	private List<DiggDTO> diggs;

	public final List<DiggDTO> getDiggs() {
		return diggs;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			// A null array leaves diggs null. A failing element stops parsing, so the list keeps
			// only the elements before it, and the exception is printed.
			if (array != null) {
				diggs = new ArrayList<DiggDTO>();
				for (int i = 0; i < array.length(); i++) {
					DiggDTO digg = new DiggDTO();
					digg.parse(array.getJSONObject(i));
					diggs.add(digg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
