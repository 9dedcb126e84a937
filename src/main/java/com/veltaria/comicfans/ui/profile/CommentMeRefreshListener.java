/*
 * Sends the comments-on-me list requests for the pull-to-refresh list view. A pull-down asks for
 * the newest pageSize comments, and a pull-up asks for the next pageSize after maxId. Both
 * requests report to the response and error listeners held by the activity. The isLoading flag,
 * set just before each request, tells the response listener whether to replace or extend
 * commentList.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class CommentMeRefreshListener implements OnRefreshListener2<ListView> {

	final CommentMeActivity activity;

	CommentMeRefreshListener(CommentMeActivity activity) {
		this.activity = activity;
	}

	// Pull to refresh refresh header
	@Override
	public final void onPullDownToRefresh() {
		// When true, the response listener clears commentList before adding the reply, so a header
		// refresh replaces the loaded page.
		activity.isLoading = true;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("count", activity.pageSize);
		CookieJsonRequest getCommentMe = ApiRequests
				.getCommentMeList(data, activity.loadResponseListener,
						activity.errorListener);
		VolleyHelper.getInstance(activity).add(getCommentMe);
	}

	// Pull to refresh footer
	@Override
	public final void onPullUpToRefresh() {
		// A footer load appends. max_id is the last comment id, which the response listener keeps
		// in maxId.
		activity.isLoading = false;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("max_id", activity.maxId);
		data.put("count", activity.pageSize);
		CookieJsonRequest getCommentMe = ApiRequests
				.getCommentMeList(data, activity.loadResponseListener,
						activity.errorListener);
		VolleyHelper.getInstance(activity).add(getCommentMe);
	}

}
