/*
 * Volley success handler for the comments-on-me list: it stops the spinner, closes any progress
 * dialog and parses the reply. On code 200 it zeroes the unread comment counter, clears
 * commentList after a pull-down, appends the new comments, stores the last comment id as maxId for
 * the next footer request and sets the refresh header's timestamp. Other codes only stop the
 * loading indicators.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.response.CommentsResponse;

import java.util.List;

import org.json.JSONObject;

final class CommentMeResponseListener implements Response.Listener<JSONObject> {

	final CommentMeActivity activity;

	CommentMeResponseListener(CommentMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject object) {
		activity.listView.onRefreshComplete();
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		CommentsResponse response = new CommentsResponse();
		response.parseResponse(object);
		switch (response.getCode()) {
			case 200:
				AppState.unreadCommentCount = 0;
				List<CommentDTO> list = response.getComments();
				if (activity.isLoading) {
					activity.commentList.clear();
				}
				if (list != null) {
					activity.commentList.addAll(list);
				}
				int count = activity.commentList.size();
				// An empty list leaves maxId as it was. Otherwise the last comment's string id is
				// parsed, e.g. "1375" becomes 1375.
				if (count > 0) {
					activity.maxId = Integer
							.parseInt(activity.commentList.get(count - 1)
									.getCommentId());

				}
				activity.adapter.notifyDataSetChanged();
				try {
					String time = DateUtils.formatDateTime(activity,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
				} catch (Exception e) {
				}
				break;

			default:
				break;
		}
	}

}
