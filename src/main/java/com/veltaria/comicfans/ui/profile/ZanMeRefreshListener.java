package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class ZanMeRefreshListener implements OnRefreshListener2<ListView> {

	final ZanMeActivity activity;

	ZanMeRefreshListener(ZanMeActivity activity) {
		this.activity = activity;
	}

	// Pull to refresh refresh header
	@Override
	public final void onPullDownToRefresh() {
		// isRefreshing true makes the response listener replace the list.
		activity.isRefreshing = true;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("count", activity.pageCount);
		CookieJsonRequest getDiggedMe = ApiRequests.getDiggedMeList(
				data, activity.successListener, activity.errorListener);
		VolleyHelper.getInstance(activity).add(getDiggedMe);
	}

	// Pull to refresh footer
	@Override
	public final void onPullUpToRefresh() {
		// isRefreshing false makes the reply append to the current list.
		activity.isRefreshing = false;
		Map<String, Object> data = new HashMap<String, Object>();
		// lastDiggId is the last loaded digg id, set by the response listener.
		data.put("max_id", activity.lastDiggId);
		data.put("count", activity.pageCount);
		CookieJsonRequest getDiggedMe = ApiRequests.getDiggedMeList(
				data, activity.successListener, activity.errorListener);
		VolleyHelper.getInstance(activity).add(getDiggedMe);
	}

}
