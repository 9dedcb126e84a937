/*
 * Runs POI searches and list refreshes for MyLocationListActivity on the handler's thread. A what
 * 1 message carries a LatLng and starts a 1000 m nearby search keyed by the search box text, or by
 * a fixed default keyword when the box is blank. A what 100 message hides the loading view and
 * refreshes the POI adapter.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;

final class NearbySearchHandler extends Handler {

	final MyLocationListActivity activity;

	NearbySearchHandler(MyLocationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		LatLng currentLocation;
		switch (msg.what) {
		case 1:
			currentLocation = (LatLng) msg.obj;
			// A blank box or a null poiSearch both lead here, and the inner check stops a null
			// poiSearch from being called, so then no search runs.
			if (activity.searchInput.getText().toString().trim().equals("") || activity.poiSearch == null) {
				Log.e("editNULL", activity.searchInput.getText().toString().trim() + "a");
				if (activity.poiSearch != null) {
					activity.poiSearch.searchNearby(new PoiNearbySearchOption().location(currentLocation).radius(1000)
							.keyword("美食"));
				}
			} else {
				Log.e("editNOTNULL", activity.searchInput.getText().toString().trim() + "a");
				// Blankness was tested on the trimmed text, but the untrimmed text is sent as the
				// keyword.
				activity.poiSearch.searchNearby(new PoiNearbySearchOption().location(currentLocation).radius(1000)
						.keyword(activity.searchInput.getText().toString()));
			}

			break;
		// Case 100 does not read msg.obj.
		case 100:
			activity.loadingView.setVisibility(View.GONE);
			activity.poiAdapter.notifyDataSetChanged();
			break;
		}
	}
}
