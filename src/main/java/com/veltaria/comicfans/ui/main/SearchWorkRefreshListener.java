/*
 * Replaces the works list with a refreshed page of search results and notifies the existing
 * adapter. Only code 200 changes data. On every path the dialog is cancelled if present and the
 * raw response is logged.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class SearchWorkRefreshListener implements Response.Listener<JSONObject> {
	final SearchWorkActivity activity;
	SearchWorkRefreshListener(SearchWorkActivity activity){
		this.activity=activity;
	}
	public final void onResponse(JSONObject response) {
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		ActiveListResponse response1 = new ActiveListResponse();
		response1.parseResponse(response);
		switch (response1.getCode()) {
		case 200:
			List<ActiveDTO> actives = response1.getActives();
			activity.works.clear();
			// getActives() goes into addAll unchecked, so a 200 response must carry a list.
			activity.works.addAll(actives);
			activity.worksAdapter.notifyDataSetChanged();
			break;
		}
		Log.i("---volley---", response.toString());
	}

};
