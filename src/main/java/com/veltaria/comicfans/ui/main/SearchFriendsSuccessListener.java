/*
 * Fills the friend search suggestions from a star list response. Code 200 replaces stars with the
 * parsed list and fills the adapter with each non-null user name. Code 2001 shows a toast saying
 * the list is empty.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.StarDTO;
import com.veltaria.comicfans.response.StarResponse;

import org.json.JSONObject;

final class SearchFriendsSuccessListener implements Response.Listener<JSONObject> {
	final SearchFriendsActivity activity;
	SearchFriendsSuccessListener(SearchFriendsActivity activity){
		this.activity=activity;
	}
	public final void onResponse(JSONObject response) {
		activity.progressDialog.cancel();
		StarResponse response1 = new StarResponse();
		response1.parseResponse(response);
		switch (response1.getCode()) {
		case 200:
			activity.searchAdapter.clear();
			activity.stars = response1.getStars();
			// Stars without a name are skipped, so adapter positions can differ from indices in
			// stars.
			for (StarDTO sDto : activity.stars) {
				if (sDto.getUserName() != null) {
					activity.searchAdapter.add(sDto.getUserName());
				}
			}
			activity.searchAdapter.notifyDataSetChanged();
			break;
		case 2001: {
			Toast.makeText(activity, R.string.star_lis_empty,
					Toast.LENGTH_SHORT).show();
			break;
		}

		}

	}

};
