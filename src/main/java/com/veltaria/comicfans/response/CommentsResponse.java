/*
 * Parses an array payload into a list of CommentDTO, one per element, exposed by getComments.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.CommentDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class CommentsResponse extends ApiResponse {
	private List<CommentDTO> comments;

	public final List<CommentDTO> getComments() {
		return comments;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			// A null array leaves comments null, and a malformed element ends the loop with the
			// earlier comments kept.
			if (array != null) {
				comments = new ArrayList<CommentDTO>();
				for (int i = 0; i < array.length(); i++) {
					CommentDTO comment = new CommentDTO();
					comment.parse(array.getJSONObject(i));
					comments.add(comment);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
