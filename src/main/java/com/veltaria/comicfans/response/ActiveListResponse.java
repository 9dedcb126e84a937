/*
 * Turns a JSON array in the response's data field into a list of ActiveDTO, one per element.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.ActiveDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ActiveListResponse extends ApiResponse {

	private List<ActiveDTO> actives;

	public final List<ActiveDTO> getActives() {
		return actives;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			// The list is created before parsing, so if an element fails, the exception is printed
			// and the list keeps only the elements before it.
			actives = new ArrayList<ActiveDTO>();

			for (int i = 0; i < array.length(); i++) {
				ActiveDTO dto = new ActiveDTO();
				dto.parse(array.getJSONObject(i));
				actives.add(dto);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
