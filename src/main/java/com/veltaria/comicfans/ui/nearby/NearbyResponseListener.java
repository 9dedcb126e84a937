/*
 * Handles the nearby-list reply: it dismisses the progress dialog and replaces the fragment's rows
 * with the list in the response.
 */
package com.veltaria.comicfans.ui.nearby;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.NearbyDTO;
import com.veltaria.comicfans.response.NearbyResponse;
import com.veltaria.comicfans.ui.MainActivity;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

final class NearbyResponseListener implements
		Response.Listener<JSONObject> {
	final NearbyFragment fragment;

	NearbyResponseListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(JSONObject response) {
		Log.e("resp", "xxx:" + response);
		if (fragment.progressDialog != null) {
			fragment.progressDialog.cancel();
		}
		// Clearing comes first and happens on every reply, so each load from either pull direction
		// replaces the rows instead of appending to them. This happens even when the fragment is
		// detached.
		fragment.nearbyList.clear();
		// While the fragment is detached, getActivity() is null and fails the instanceof check, so
		// parsing and the adapter update are skipped.
		if (fragment.getActivity() instanceof MainActivity) {
			fragment.listView.onRefreshComplete();
			NearbyResponse nearbyResponse = new NearbyResponse();
			nearbyResponse.parseResponse(response);
			// On 200 the rows are sorted by NearbyDTO's natural order. A null list, code 2002
			// and other codes notify the adapter with an empty list.
			switch (nearbyResponse.getCode()) {
			case 200:
				List<NearbyDTO> nearbyList = nearbyResponse.getNearby();
				if (nearbyList != null) {
					Collections.sort(nearbyList);
					fragment.nearbyList.addAll(nearbyList);
				} else {
					break;
				}
				break;
			case 2002:
				break;
			default:
				break;
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}

}
