package com.veltaria.comicfans.ui.post;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.response.HotWorkResponse;

import org.json.JSONObject;

final class WorkListResponseListener
		implements Response.Listener {
	final ZuoPinActivity activity;

	WorkListResponseListener(ZuoPinActivity param) {
		activity = param;
	}

	@Override
	public final void onResponse(Object param) {
		JSONObject localJSONObject = (JSONObject) param;
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		HotWorkResponse localContactPageResponse = new HotWorkResponse();
		localContactPageResponse.parseResponse(localJSONObject);
		// Only code 200 adds hot works, and they are appended to searchResults across calls. Other
		// codes change nothing but still log.
		switch (localContactPageResponse.getCode()) {
		default:
			break;

		case 200:
			activity.searchResults
					.addAll(localContactPageResponse.getHotWorks());
			activity.gridAdapter.notifyDataSetChanged();
		}
		Log.i("---volley---", localJSONObject.toString());
	}
}
