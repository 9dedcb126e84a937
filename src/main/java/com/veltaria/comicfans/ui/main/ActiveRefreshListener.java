/*
 * Drives paging for the list fragment's pull-to-refresh view. Both directions queue a
 * getActiveList request on the shared Volley queue, answered by the fragment's feedListener and
 * errorListener. firstLoad tells the response handling whether the page replaces the list or
 * extends it.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.ListView;

import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class ActiveRefreshListener implements
		OnRefreshListener2<ListView> {
	final ActiveFragment fragment;
	ActiveRefreshListener(ActiveFragment fragment){
		this.fragment=fragment;
	}
	// pull down: reload from the newest entry
	@Override
	public final void onPullDownToRefresh() {
		fragment.firstLoad = true;

			// Only count is sent on pull-down. Leaving out max_id is what separates a fresh first
			// page from a follow-on page.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("count", fragment.pageSize);
			com.android.volley.toolbox.CookieJsonRequest request =ApiRequests.getActiveList(params,
							fragment.feedListener,
							fragment.errorListener);
			(VolleyHelper.getInstance(fragment
					.getActivity())).add(request);

	}

	// pull up: load the entries after max_id
	@Override
	public final void onPullUpToRefresh() {
		fragment.firstLoad = false;

		Map<String, Object> params = new HashMap<String, Object>();
		// pageIndex is the cursor left by the previous response. With a pageSize of 20, each
		// pull-up asks for up to 20 entries after it.
		params.put("max_id", fragment.pageIndex);
		params.put("count", fragment.pageSize);
		com.android.volley.toolbox.CookieJsonRequest request =ApiRequests.getActiveList(params,
						fragment.feedListener,
						fragment.errorListener);
		(VolleyHelper.getInstance(fragment
				.getActivity())).add(request);

	}

};
