/*
 * Parses one page of comments: first the page counters, then each element of comment_list into a
 * CommentDTO, kept in array order.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 * 
 */
public class CommentListDTO extends BaseDTO {

	private String commentCount;
	private int totalPages;// 总页数
	private String totalRows;
	private int nowPage;
	private String html;

	private List<CommentDTO> comments;// 评论列表对象

	public final int getTotalPages() {
		return totalPages;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// A null json leaves every field at its default, including a null comments list.
		if (json != null) {
			try {
				commentCount = json.optString("comment_count", "");
				totalPages = json.optInt("totalPages", 0);
				totalRows = json.optString("totalRows", "");
				nowPage = json.optInt("nowPage", 0);
				html = json.optString("html", "");
			} catch (Exception e) {
			}

			JSONArray array = json.optJSONArray("comment_list");
			// comments stays null when comment_list is absent, but becomes an empty list when the
			// array is empty. getJSONObject throws a JSONException on a non-object element, and
			// that exception leaves parse with the list only partly filled.
			if (array != null) {
				comments = new ArrayList<CommentDTO>();
				for (int i = 0; i < array.length(); i++) {
					CommentDTO commentsDTO = new CommentDTO();
					commentsDTO.parse(array.getJSONObject(i));
					comments.add(commentsDTO);
				}
			}
		}

	}

	public final List<CommentDTO> getComments() {
		return comments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
