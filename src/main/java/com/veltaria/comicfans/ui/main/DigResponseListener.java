/*
 * Applies the result of a digg toggle to the grid fragment's selected entry. On code 200 it flips
 * isDigg between 0 and 1, moves diggCount by one in the same direction, raises the AppState flag
 * and redraws the grid. Other codes change nothing.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;
import com.veltaria.comicfans.counters.AppState;

import org.json.JSONObject;

final class DigResponseListener implements Response.Listener<JSONObject> {
	final ActiveFragment2 fragment;
	DigResponseListener(ActiveFragment2 fragment){
		this.fragment=fragment;
	}
	public final void onResponse(JSONObject response) {
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);

		switch (apiResponse.getCode()) {
		case 200:
			// The local flag decides the direction. A flag of 0 becomes 1 and the count goes up,
			// for example from 4 to 5. Any other flag becomes 0 and the count goes down by one.
			if (fragment.gridFeeds.get(fragment.selectedPosition).getIsDigg() == 0) {
				fragment.gridFeeds.get(fragment.selectedPosition).setIsDigg(1);
				fragment.gridFeeds
						.get(fragment.selectedPosition)
						.setDiggCount(
								fragment.gridFeeds.get(
										fragment.selectedPosition)
										.getDiggCount() + 1);
				LogUtils.debug("dig", "success");
			} else {
				fragment.gridFeeds.get(fragment.selectedPosition).setIsDigg(0);
				fragment.gridFeeds
						.get(fragment.selectedPosition)
						.setDiggCount(
								fragment.gridFeeds.get(
										fragment.selectedPosition)
										.getDiggCount() - 1);
				LogUtils.debug("undig", "success");
			}
			// The static AppState.needsRefresh flag is set after every successful toggle, in
			// either direction.
			AppState.needsRefresh = true;
			StaggeredGridView list = fragment.feedGrid.getRefreshableView();
			fragment.adapter.notifyDataSetChanged();
			LogUtils.debug("firstv",
					list.getFirstPosition() + "");
			// rebind the visible cell of the changed item
			View view = list.getChildAt(fragment.selectedPosition
					- (list.getFirstPosition()));
			fragment.adapter.getView(fragment.selectedPosition,
					view, fragment.feedGrid
							.getRefreshableView());
			break;
		}

	}

};
