/*
 * Parses an object payload into one CommentDTO; the DTO is assigned before parsing, so a failure
 * leaves it partly filled rather than null.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.CommentDTO;

import org.json.JSONObject;

public final class CommentResponse extends ApiResponse {
	private CommentDTO comment;

	public final CommentDTO getComment() {
		return comment;
	}

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);
		try {
			comment = new CommentDTO();
			comment.parse(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
