/*
 * Requests the star list again on pull-down, always with cateid "5" and limit "20" as strings. The
 * reply goes to the fragment's starListListener and starErrorListener.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.ListView;

import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class StarRefreshListener implements OnRefreshListener<ListView> {
	final StarFragment fragment;
	StarRefreshListener(StarFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cateid", "5");
		params.put("limit", "20");
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
				.getStarList(params, fragment.starListListener,
						fragment.starErrorListener);
		// The request joins the shared queue from VolleyHelper.getInstance. Nothing here cancels
		// an earlier refresh that is still in flight.
		VolleyHelper.getInstance(fragment.getActivity()).add(request);

	}
};
