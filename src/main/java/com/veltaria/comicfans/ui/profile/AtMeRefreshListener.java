package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class AtMeRefreshListener implements OnRefreshListener2<ListView> {

	final AtMeActiveFragment fragment;

	AtMeRefreshListener(AtMeActiveFragment fragment) {
		this.fragment = fragment;
	}

	// Pull to refresh refresh header
	@Override
	public final void onPullDownToRefresh() {
		// isRefreshing true makes the response listener clear dataList before adding the reply.
		fragment.isRefreshing = true;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("count", fragment.pageSize);
		CookieJsonRequest getActiveList = ApiRequests.getAtMeActiveList(
				data, fragment.loadResponseListener,
				fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(getActiveList);
	}

	// Pull to refresh footer
	@Override
	public final void onPullUpToRefresh() {
		// A footer load appends. max_id is the feed id of the last loaded item, which the response
		// listener keeps in maxId.
		fragment.isRefreshing = false;
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("max_id", fragment.maxId);
		data.put("count", fragment.pageSize);
		CookieJsonRequest getActiveList = ApiRequests.getAtMeActiveList(
				data, fragment.loadResponseListener,
				fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(getActiveList);
	}

}
