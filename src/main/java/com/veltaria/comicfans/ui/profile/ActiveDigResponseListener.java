/*
 * Applies a like or unlike reply to PersonalActiveFragment2 when the fragment is hosted by
 * HomePageActivity. On code 200, the row at selectedPosition has its isDigg flag flipped and its
 * digg count moved by one in the same direction, then the shared adapter redraws. Only the reply
 * code is read; the new state is derived locally from the old flag.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

import com.android.volley.Response;

final class ActiveDigResponseListener implements Response.Listener<JSONObject> {
	final PersonalActiveFragment2 fragment;

	ActiveDigResponseListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onResponse(JSONObject response) {
		// If the host is another activity, or getActivity() is null after detaching, the reply is
		// dropped.
		if (fragment.getActivity() instanceof HomePageActivity) {
			ApiResponse localApiResponse = new ApiResponse();
			localApiResponse.parseResponse(response);
			switch (localApiResponse.getCode()) {
			case 200:
				// Example: isDigg 0 with count 5 becomes isDigg 1 with count 6. isDigg 1 with
				// count 6 goes back to 0 with count 5.
				if (PersonalActiveFragment2.activeList
						.get(fragment.selectedPosition).getIsDigg() == 0) {
					PersonalActiveFragment2.activeList
							.get(fragment.selectedPosition).setIsDigg(1);
					PersonalActiveFragment2.activeList
							.get(fragment.selectedPosition)
							.setDiggCount(
									1 + PersonalActiveFragment2.activeList.get(
											fragment.selectedPosition)
											.getDiggCount());
				} else {
					PersonalActiveFragment2.activeList
							.get(fragment.selectedPosition).setIsDigg(0);
					PersonalActiveFragment2.activeList
							.get(fragment.selectedPosition)
							.setDiggCount(
									-1 + PersonalActiveFragment2.activeList.get(
											fragment.selectedPosition)
											.getDiggCount());
				}
				PersonalActiveFragment2.activeAdapter.notifyDataSetChanged();
			// Case 200 falls through to here after notifying the adapter, so both paths end by
			// returning.
			default:
				return;
			}
		}
	}
}
