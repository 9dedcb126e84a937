/*
 * Volley success handler for the mentions list, used by both header refresh and footer load. It
 * closes any progress dialog, stops the spinner and parses the reply. On code 200 it zeroes the
 * unread mention counter, updates dataList, keeps the last feed id as maxId and stamps the refresh
 * header with the current time. The isRefreshing flag, set before each request, decides whether
 * the old items are cleared first.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;
import com.veltaria.comicfans.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class AtMeResponseListener implements Response.Listener<JSONObject> {

	final AtMeActiveFragment fragment;

	AtMeResponseListener(AtMeActiveFragment activity) {
		this.fragment = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		if (fragment.progressDialog != null)
			fragment.progressDialog.cancel();
		fragment.pullListView.onRefreshComplete();
		ActiveListResponse response = new ActiveListResponse();
		response.parseResponse(json);
		switch (response.getCode()) {
			case 200:
				AppState.unreadAtmeCount = 0;
				List<ActiveDTO> list = response.getActives();
				// A pull-down sets isRefreshing to true, so the reply replaces the list; a pull-up
				// leaves it false, so the reply is appended.
				if (fragment.isRefreshing) {
					fragment.dataList.clear();
				}
				if (list != null) {
					fragment.dataList.addAll(list);
				}
				int count = fragment.dataList.size();
				// The last item's feed id becomes max_id for the next footer load. An empty list
				// keeps the old maxId.
				if (count > 0) {
					fragment.maxId = fragment.dataList.get(count - 1)
							.getFeedId();
					LogUtils.log("******currentFeedID******", ""
							+ fragment.maxId);
				}

				fragment.adapter.notifyDataSetChanged();
				// Any failure while setting the timestamp label is swallowed; by then the list has
				// already been redrawn.
				try {
					String time = DateUtils.formatDateTime(fragment.getActivity(),
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					fragment.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
				} catch (Exception e) {
				}
				break;
			default:
				break;
		}
	}

}
