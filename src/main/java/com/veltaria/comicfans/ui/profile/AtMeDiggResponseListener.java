/*
 * Handles the server reply to a digg toggle in the mentions list. On code 200 it flips the isDigg
 * flag of the item at fragment.selectedPosition, moves its digg count by one and redraws the list.
 * Any other code leaves the item unchanged.
 */
package com.veltaria.comicfans.ui.profile;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class AtMeDiggResponseListener implements Response.Listener<JSONObject> {

	final AtMeActiveFragment fragment;

	AtMeDiggResponseListener(AtMeActiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(JSONObject json) {

		ApiResponse response = new ApiResponse();
		response.parseResponse(json);

		switch (response.getCode()) {
			case 200:
				// isDigg 0 counts as not digged, and any other value as digged. For example,
				// isDigg 0 with a count of 4 becomes isDigg 1 with a count of 5.
				if (fragment.dataList.get(fragment.selectedPosition).getIsDigg() == 0) {
					fragment.dataList.get(fragment.selectedPosition).setIsDigg(
							1);
					fragment.dataList.get(fragment.selectedPosition)
							.setDiggCount(
									fragment.dataList
											.get(fragment.selectedPosition)
											.getDiggCount() + 1);

				} else {
					fragment.dataList.get(fragment.selectedPosition).setIsDigg(
							0);
					fragment.dataList.get(fragment.selectedPosition)
							.setDiggCount(
									fragment.dataList
											.get(fragment.selectedPosition)
											.getDiggCount() - 1);
				}
				fragment.adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

}
