/*
 * Handles one page of the feed reply for HomePageActivity2. Before parsing, it hides the list
 * loading wheel and sets canLoadMore again, whatever the outcome. On code 200 it appends the
 * parsed actives to the activity's list, stores the last item's feed id in maxId for the next
 * page, and tells the adapter. Code 2001 only shows a token-expired toast; any other code returns
 * with nothing more done.
 */
package com.veltaria.comicfans.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class HomePageResponseListener implements Response.Listener<JSONObject> {
	final HomePageActivity2 activity;

	HomePageResponseListener(HomePageActivity2 homePageActivity) {
		activity = homePageActivity;
	}

	public final void onResponse(JSONObject response) {
		ActiveListResponse activeListResponse = new ActiveListResponse();
		activity.listLoadingWheel.setVisibility(View.GONE);
		activity.canLoadMore = true;
		activeListResponse.parseResponse(response);
		switch (activeListResponse.getCode()) {
		default:
			return;
		case 2001:
			Toast.makeText(activity, R.string.token_expired,
					Toast.LENGTH_SHORT).show();
			break;
		case 200:

			List<ActiveDTO> actives = activeListResponse.getActives();
			activity.activeList.addAll(actives);
			int size = activity.activeList.size();
			// With an empty list the size is 0 and maxId keeps its earlier value.
			if (size > 0)
				activity.maxId = activity.activeList.get(size - 1)
						.getFeedId();
			activity.adapter.notifyDataSetChanged();

			try {
				DateUtils.formatDateTime(activity,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
			} catch (Exception e) {

			}
			break;
		}
	}
}
