/*
 * Reloads the grid fragment's feed from its first page on pull-down. It sets firstLoad so the
 * response handling clears gridFeeds before adding. It then queues a getActiveList request sized
 * by pageSize, with the fragment's feed and error listeners.
 */
package com.veltaria.comicfans.ui.main;

import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.util.HashMap;
import java.util.Map;

final class StaggeredRefreshListener implements 
		OnRefreshListener<StaggeredGridView> {
	final ActiveFragment2 fragment;
	StaggeredRefreshListener(ActiveFragment2 fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		// This must be set before the request is queued, because the response handling reads it
		// when the reply arrives.
		fragment.firstLoad = true;

			Map<String, Object> params = new HashMap<String, Object>();
			// No max_id is sent here, so pageIndex is ignored and the first page is fetched.
			params.put("count", fragment.pageSize);
			com.android.volley.toolbox.CookieJsonRequest request =ApiRequests.getActiveList(params,
							fragment.feedListener,
							fragment.errorListener);
			(VolleyHelper.getInstance(fragment
					.getActivity())).add(request);

	}

};
