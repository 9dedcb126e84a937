/*
 * Handles a successful page reply for PersonalActiveFragment3's grid. The reply is parsed into an
 * ActiveListResponse. On code 200 its actives are merged into the fragment's activeList,
 * lastFeedId is advanced and the grid adapter is refreshed. Any other code leaves all fragment
 * state unchanged.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Fills PersonalActiveFragment3's grid. Unlike the list version, it has no attached-activity check
 * and no refresh view to stop.
 */
final class ActiveGridLoadResponseListener implements Response.Listener<JSONObject> {
	final PersonalActiveFragment3 fragment;

	ActiveGridLoadResponseListener(PersonalActiveFragment3 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onResponse(JSONObject response) {
		ActiveListResponse listResp = new ActiveListResponse();
		listResp.parseResponse(response);
		switch (listResp.getCode()) {
		default:
			break;
		case 200:
			List<ActiveDTO> temp = listResp.getActives();
			// When shouldReload is true the list is replaced. When it is false the new page is
			// appended.
			if (fragment.shouldReload)
				fragment.activeList.clear();
			fragment.activeList.addAll(temp);
			// The size is read after the merge, so lastFeedId comes from the last item overall. If
			// the list is empty, lastFeedId keeps its previous value.
			int i = fragment.activeList.size();
			// 记录最后一条动态的 id
			if (i > 0)
				fragment.lastFeedId = fragment.activeList
						.get(i - 1).getFeedId();
			fragment.gridAdapter.notifyDataSetChanged();
			break;
		}
	}
}
