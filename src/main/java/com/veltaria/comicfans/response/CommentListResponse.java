/*
 * Accepts either payload shape: an array becomes a list of CommentDTO and an object becomes a
 * CommentListDTO. ApiResponse calls at most one hook per response, so at least one of the two
 * getters stays null.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.dto.CommentListDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentListResponse extends ApiResponse {
	private CommentListDTO commentList;
	private List<CommentDTO> comments;

	public final CommentListDTO getCommentList() {
		return commentList;
	}

	public final List<CommentDTO> getComments() {
		return comments;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);
		try {
			// A null array leaves comments null, and a bad element stops parsing with the elements
			// before it kept.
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

	@Override
	protected final void parseObject(JSONObject jsonObject) {
		super.parseObject(jsonObject);

		try {
			// Assigned before parsing, so a failure leaves a partly filled CommentListDTO.
			commentList = new CommentListDTO();
			commentList.parse(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
