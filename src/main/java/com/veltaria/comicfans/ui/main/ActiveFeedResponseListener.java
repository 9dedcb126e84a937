/*
 * Handles a feed response for the grid fragment by parsing it into an ActiveListResponse and
 * branching on its code. Code 200 merges the entries into gridFeeds, moves the paging cursor,
 * redraws the grid and stamps the last-updated label. Code 2005 reports that there is no more
 * data, and every other code only hides the footer.
 */
package com.veltaria.comicfans.ui.main;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class ActiveFeedResponseListener implements Response.Listener<JSONObject> {
	final ActiveFragment2 fragment;
	ActiveFeedResponseListener(ActiveFragment2 fragment){
		this.fragment=fragment;
	}
	public final void onResponse(JSONObject response) {
		fragment.feedGrid.onRefreshComplete();
		ActiveListResponse response1 = new ActiveListResponse();
		response1.parseResponse(response);

		switch (response1.getCode()) {
		case 200:
			List<ActiveDTO> actives = response1.getActives();
			// A refresh sets firstLoad, so that page replaces the list; otherwise the new entries
			// are appended after the old ones.
			if (fragment.firstLoad)
				fragment.gridFeeds.clear();
			fragment.gridFeeds.addAll(actives);
			int size = fragment.gridFeeds.size();
			// The last entry's feed id becomes the paging cursor; an empty list keeps the old one.
			if (size > 0)
				fragment.pageIndex = fragment.gridFeeds.get(size - 1).getFeedId();
			fragment.adapter.notifyDataSetChanged();
			// Any exception while formatting or setting the last-updated label is swallowed, after
			// the list has already been updated.
			try {
				String refreshTime = DateUtils
						.formatDateTime(fragment.getActivity(), System
								.currentTimeMillis(),
								DateUtils.FORMAT_ABBREV_ALL
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_SHOW_TIME);
				fragment.feedGrid.getLoadingLayoutProxy().setLastUpdatedLabel(refreshTime);
			} catch (Exception ex) {

			}
			break;
		// Code 2005 shows the toast and then falls into default, which hides the footer a second
		// time.
		case 2005:
			fragment.footerView.setVisibility(View.GONE);
			Toast.makeText(fragment.getActivity(), "没有更多数据",
					Toast.LENGTH_SHORT).show();
		default:
			fragment.footerView.setVisibility(View.GONE);
		}

	}

};
