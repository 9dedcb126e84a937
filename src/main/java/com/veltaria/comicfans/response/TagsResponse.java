/*
 * Builds the tag list from the data array that ApiResponse passes to parseArray: one TagsDTO per
 * element, each filled by its own parse.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.TagsDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The user tags to pick from: data is an array of tags.
 */
public final class TagsResponse extends ApiResponse {

	/**
	 * Stays null until parseArray has run.
	 */
	private List<TagsDTO> tags;

	public final List<TagsDTO> getTags() {
		return tags;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			tags = new ArrayList<TagsDTO>();
			for (int i = 0; i < array.length(); i++) {
				TagsDTO tag = new TagsDTO();
				tag.parse(array.getJSONObject(i));
				tags.add(tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
