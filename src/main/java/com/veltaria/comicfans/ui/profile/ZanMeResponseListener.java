/*
 * Volley success handler for the diggs-on-me list: it stops the spinner, closes any progress
 * dialog and parses the reply. On code 200 it zeroes the unread digg counter, updates diggList,
 * stores the last digg id as lastDiggId for the footer request and sets the refresh header's
 * timestamp. Other codes only stop the loading indicators.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.DiggDTO;
import com.veltaria.comicfans.response.DiggListResponse;

import java.util.List;

import org.json.JSONObject;

final class ZanMeResponseListener implements Response.Listener<JSONObject> {

	final ZanMeActivity activity;

	ZanMeResponseListener(ZanMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		activity.listView.onRefreshComplete();
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		DiggListResponse response = new DiggListResponse();
		response.parseResponse(json);
		switch (response.getCode()) {
			case 200:
				AppState.unreadDiggCount = 0;
				List<DiggDTO> list = response.getDiggs();
				// isRefreshing is true after a header refresh, so the list is replaced. Footer loads
				// append.
				if (activity.isRefreshing) {
					activity.diggList.clear();
				}
				activity.diggList.addAll(list);
				int count = activity.diggList.size();
				// An empty list keeps the previous lastDiggId. Otherwise the last digg's string id
				// is parsed, e.g. "305" gives 305.
				if (count > 0) {
					activity.lastDiggId = Integer.parseInt(activity.diggList
							.get(count - 1).getDiggId());
				}
				activity.adapter.notifyDataSetChanged();
				// Any failure while formatting or setting the timestamp is swallowed; the list has
				// already been redrawn by then.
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
