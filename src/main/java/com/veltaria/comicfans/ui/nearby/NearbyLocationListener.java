/*
 * Receives location fixes for NearbyFragment. Each non-null fix overwrites the static coordinates
 * and, if both are nonzero, requests the nearby list with the fragment's current sex, star and
 * interval values. The fragment's response and error listeners handle that request.
 */
package com.veltaria.comicfans.ui.nearby;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.CookieJsonRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public final class NearbyLocationListener implements
		BDLocationListener {
	final NearbyFragment fragment;

	public NearbyLocationListener(
			NearbyFragment nearbyFragment) {
		this.fragment = nearbyFragment;
	}

	@Override
  public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			Log.e("location_null", String.valueOf(location));
			Map<String, Object> params = new HashMap<String, Object>();
			// The coordinates are stored before the zero check, so a zero fix still replaces the
			// last known position that later filter requests use.
			NearbyFragment.latitude = String.valueOf(location.getLatitude());
			NearbyFragment.longitude = String.valueOf(location.getLongitude());
			params.put("latitude", NearbyFragment.latitude);
			params.put("longitude", NearbyFragment.longitude);
			params.put("sex", this.fragment.sex);
			params.put("is_star", fragment.star == 0 ? false : true);
			params.put("interval", fragment.interval);
			// When either coordinate is 0, no request is sent. A toast is shown and the progress
			// dialog is cancelled instead.
			if (location.getLatitude() == 0
					|| location.getLongitude() == 0) {
				Toast.makeText(fragment.getActivity(), "无法获取您的当前位置",
						Toast.LENGTH_LONG).show();
				if (fragment.progressDialog != null) {
					fragment.progressDialog.cancel();
				}
				// No request is sent here, so no listener would end the refresh animation; it is
				// ended here instead.
				fragment.listView.onRefreshComplete();
			} else {
				CookieJsonRequest request = ApiRequests.getNearbyList(
						params, fragment.nearbyResponseListener,
						fragment.errorListener);
				VolleyHelper.getInstance(fragment.getActivity()).add(request);
			}
		}
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}

}
