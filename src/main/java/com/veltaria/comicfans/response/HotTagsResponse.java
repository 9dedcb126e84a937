/*
 * Parses an object payload holding two arrays, recommend and hot, into two lists of HotTagsDTO.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.HotTagsDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HotTagsResponse extends ApiResponse {
	private List<HotTagsDTO> recommendTags;
	private List<HotTagsDTO> hotTags;

	public final List<HotTagsDTO> getRecommendTags() {
		return recommendTags;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			// Both lists are created before either array is read, so neither is null after
			// parsing. If recommend is missing or one of its elements fails, the exception is
			// printed and hot stays empty even when present.
			this.recommendTags = new ArrayList<HotTagsDTO>();
			this.hotTags = new ArrayList<HotTagsDTO>();
			JSONArray array = jsonObject.optJSONArray("recommend");

			for (int i = 0, count = array.length(); i < count; i++) {
				HotTagsDTO tag = new HotTagsDTO();
				tag.parse(array.getJSONObject(i));
				this.recommendTags.add(tag);
			}

			array = jsonObject.optJSONArray("hot");

			for (int i = 0, count = array.length(); i < count; i++) {
				HotTagsDTO tag = new HotTagsDTO();
				tag.parse(array.getJSONObject(i));
				this.hotTags.add(tag);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List<HotTagsDTO> getHotTags() {
		return hotTags;
	}

}
