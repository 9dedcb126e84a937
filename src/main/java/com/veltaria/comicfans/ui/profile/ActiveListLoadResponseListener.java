/*
 * Merges a page of feeds into PersonalActiveFragment2's static activeList when the host is
 * HomePageActivity. It ends the refresh animation and parses the reply. On code 200 it either
 * replaces the list (shouldReload true, set on pull down) or appends to it (pull up). It then
 * records the last feed id for the next page, refreshes the adapter, and stamps the
 * pull-to-refresh header with the current time.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;

final class ActiveListLoadResponseListener implements Response.Listener<JSONObject> {
	final PersonalActiveFragment2 fragment;

	ActiveListLoadResponseListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (fragment.getActivity() instanceof HomePageActivity) {
			// Runs before the code check, so the animation stops even when the server returns an
			// error code.
			fragment.refreshListView.onRefreshComplete();
			ActiveListResponse listResp = new ActiveListResponse();
			listResp.parseResponse(response);
			switch (listResp.getCode()) {
			default:
				return;
			case 200:
				List<ActiveDTO> temp = listResp.getActives();
				if (fragment.shouldReload)
					PersonalActiveFragment2.activeList.clear();
				PersonalActiveFragment2.activeList.addAll(temp);
				// An empty list leaves lastFeedId at its previous value.
				int i = PersonalActiveFragment2.activeList.size();
				// 记录最后一条动态的 id，用于上拉加载
				if (i > 0)
					fragment.lastFeedId = PersonalActiveFragment2.activeList
							.get(i - 1).getFeedId();
				PersonalActiveFragment2.activeAdapter.notifyDataSetChanged();
				// Any exception while formatting or setting the label is swallowed. The list has
				// already been updated by this point.
				try {
					String label = DateUtils.formatDateTime(
							fragment.getActivity(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					fragment.refreshListView.getLoadingLayoutProxy()
							.setLastUpdatedLabel(label);
				} catch (Exception e) {
				}
				return;
			}
		}
	}
}
