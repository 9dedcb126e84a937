// Stand-in for Baidu's LocationClient: a device locating itself at the position of stubs/sdk-settings.properties
// (location.latitude/longitude/address/city). start() delivers a fix to the registered listeners on the main
// thread, once, or every scanSpan ms until stop() when the option's scanSpan is 1000 or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stubs.Settings;

public class LocationClient implements Runnable {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/**
	 * The context is ignored; Baidu's client uses it to bind its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(this);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	public boolean isStarted() {
		return started;
	}

	@Override
	public void run() {
		if (!started) {
			return;
		}
		BDLocation location = new BDLocation(Double.parseDouble(Settings.get("location.latitude")),
				Double.parseDouble(Settings.get("location.longitude")), Settings.get("location.address"),
				Settings.get("location.city"));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		if (option.scanSpan >= 1000) {
			handler.postDelayed(this, option.scanSpan);
		}
	}
}
