/*
 * Volley success handler for the followers list: it closes any progress dialog, stops the spinner
 * and parses a contact page. On code 200 it zeroes the new follower counter, clears userList when
 * isRefreshing is set, appends the returned contacts, keeps the last follow id as maxId and sets
 * the refresh header's timestamp.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ContactPageResponse;

import java.util.List;

import org.json.JSONObject;

final class FanResponseListener implements Response.Listener<JSONObject> {

	final FanActivity activity;

	FanResponseListener(FanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		activity.listView.onRefreshComplete();
		ContactPageResponse response = new ContactPageResponse();
		response.parseResponse(json);
		switch (response.getCode()) {
			case 200:
				AppState.newFollowerCount = 0;
				List<ContactDTO> list = response.getContacts();
				// isRefreshing true marks a header reload, so the reply replaces the list instead
				// of being added after it.
				if (activity.isRefreshing) {
					activity.userList.clear();
				}
				if (list != null) {
					activity.userList.addAll(list);
				}
				int count = activity.userList.size();
				// An empty list leaves maxId as it was. Otherwise a last follow id of "88", for
				// example, sets maxId to 88.
				if (count > 0) {
					activity.maxId = Integer
							.parseInt(activity.userList.get(count - 1)
									.getFollowId());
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
