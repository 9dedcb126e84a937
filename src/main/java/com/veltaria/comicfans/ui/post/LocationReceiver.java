/*
 * Takes Baidu location fixes for MyLocationListActivity. Each non-null fix is written into the
 * activity's currentLocation, coordX and coordY fields, then posted as a LatLng message to the
 * activity's searchHandler, which starts the search around it.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public final class LocationReceiver implements BDLocationListener {

	final MyLocationListActivity activity;

	public LocationReceiver(MyLocationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			Log.e("location_null", String.valueOf(location));
			activity.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
			// coordX holds the latitude and coordY the longitude.
			activity.coordX = location.getLatitude();
			activity.coordY = location.getLongitude();
			Log.e("location", activity.currentLocation.toString());
			Message msg = activity.searchHandler.obtainMessage();
			msg.obj = activity.currentLocation;
			// what 1 with a LatLng in obj is the search case that NearbySearchHandler expects.
			msg.what = 1;
			activity.searchHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onReceivePoi(BDLocation location) {
		// empty block
	}
}
