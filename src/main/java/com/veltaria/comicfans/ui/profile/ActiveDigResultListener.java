/*
 * Toggles the like state of one entry in PersonalActiveFragment3's own activeList once the server
 * answers 200. The entry at selectedPosition flips isDigg between 0 and 1 and its count moves by
 * one in step. Then the static AppState.needsRefresh flag is raised and the grid is redrawn. Other
 * codes are ignored. selectedPosition is set by ActiveGridClickListener, so it must still match
 * the tapped item.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

import com.android.volley.Response;

final class ActiveDigResultListener implements Response.Listener<JSONObject> {
	final PersonalActiveFragment3 fragment;

	ActiveDigResultListener(PersonalActiveFragment3 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onResponse(JSONObject response) {
		ApiResponse localApiResponse = new ApiResponse();
		localApiResponse.parseResponse(response);
		switch (localApiResponse.getCode()) {
		default:
			return;
		case 200:
			// Any nonzero isDigg counts as liked, so that branch resets it to 0 and decrements the
			// count.
			if (fragment.activeList.get(fragment.selectedPosition)
					.getIsDigg() == 0) {
				fragment.activeList.get(fragment.selectedPosition)
						.setIsDigg(1);
				fragment.activeList
						.get(fragment.selectedPosition)
						.setDiggCount(
								1 + fragment.activeList.get(
										fragment.selectedPosition)
										.getDiggCount());
				LogUtils.info("dig", "success");
			} else {
				fragment.activeList.get(fragment.selectedPosition)
						.setIsDigg(0);
				fragment.activeList
						.get(fragment.selectedPosition)
						.setDiggCount(
								-1 + fragment.activeList.get(
										fragment.selectedPosition)
										.getDiggCount());
				LogUtils.info("undig", "success");
			}
			// Raised on both branches. It is a static flag, so the change is visible outside this
			// fragment.
			AppState.needsRefresh = true;
			// Passes the grid's child at the same index as the view to reuse, before the full
			// notifyDataSetChanged below.
			fragment.gridAdapter
					.getView(
							fragment.selectedPosition,
							fragment.gridView
									.getChildAt(fragment.selectedPosition),
							fragment.gridView);
			fragment.gridAdapter.notifyDataSetChanged();
			break;
		}

	}
}
