// Stand-in for Baidu map SDK's PoiSearch (a place search server): searches the places of the data file
// stubs/poi-places.tsv (name, address, latitude, longitude, tags) for the keyword in name, address or tags
// within the radius of the given point, nearest first, one page (poi.pageCapacity) at a time, and hands the
// result to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.Settings;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option.location == null || option.keyword == null) {
			return false;
		}
		// The data file is read and searched on the calling thread before the callback is posted,
		// whereas Baidu's PoiSearch sends the query to its server and returns at once.
		final PoiResult result = new PoiResult(search(option));
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	private List<PoiInfo> search(PoiNearbySearchOption option) {
		final LatLng center = option.location;
		String keyword = option.keyword.trim();
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		InputStream in = PoiSearch.class.getResourceAsStream(Settings.get("poi.file"));
		if (in == null) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.split("\t");
				if (f.length < 5 || line.startsWith("#")) {
					continue;
				}
				PoiInfo poi = new PoiInfo();
				poi.name = f[0];
				poi.address = f[1];
				poi.location = new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
				boolean matches = f[0].contains(keyword) || f[1].contains(keyword) || f[4].contains(keyword);
				if (matches && distance(center, poi.location) <= option.radius) {
					found.add(poi);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(center, a.location), distance(center, b.location));
			}
		});
		int capacity = Integer.parseInt(Settings.get("poi.pageCapacity"));
		int from = option.pageNum * capacity;
		if (from >= found.size()) {
			return null;
		}
		return new ArrayList<PoiInfo>(found.subList(from, Math.min(from + capacity, found.size())));
	}

	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
