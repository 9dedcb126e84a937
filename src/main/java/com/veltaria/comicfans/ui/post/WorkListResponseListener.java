/*
 * Handles the works-list response for ZuoPinActivity. It closes the progress dialog and parses a
 * HotWorkResponse. On code 200 it adds the works to searchResults and refreshes the grid.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.response.HotWorkResponse;

import org.json.JSONObject;

final class WorkListResponseListener
		implements Response.Listener<JSONObject> {
	final ZuoPinActivity activity;

	WorkListResponseListener(ZuoPinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		HotWorkResponse result = new HotWorkResponse();
		result.parseResponse(json);
		switch (result.getCode()) {
		default:
			break;

		case 200:
			// This appends without clearing, so each response adds to the works already listed.
			activity.searchResults
					.addAll(result.getHotWorks());
			activity.gridAdapter.notifyDataSetChanged();
		}
		Log.i("---volley---", json.toString());
	}
}
