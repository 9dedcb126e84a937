/*
 * Drives paging of PersonalActiveFragment2's list. Pulling down sets shouldReload so the reply
 * replaces the list, and asks for pageSize feeds of HomePageActivity.starId. Pulling up clears
 * shouldReload and also passes lastFeedId as max_id. Both send getUserActiveList with the
 * fragment's activeListListener and errorListener.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class ActiveRefreshListener implements OnRefreshListener2<ListView> {
	final PersonalActiveFragment2 fragment;

	ActiveRefreshListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	// 顶部刷新监听器
	@Override
	public void onPullDownToRefresh() {
		// Must be set before the request is queued, because the reply handler reads it to choose
		// between clearing and appending.
		fragment.shouldReload = true;
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", HomePageActivity.starId);
		params.put("count", fragment.pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getUserActiveList(params,
				fragment.activeListListener, fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(request);
	}

	// 底部刷新监听器
	@Override
	public void onPullUpToRefresh() {
		fragment.shouldReload = false;
		final Map<String, Object> params = new HashMap<String, Object>();
		int useId = HomePageActivity.starId;
		// Holds whatever the last successful load stored. It is read at pull time, not when the
		// reply arrives.
		int maxId = fragment.lastFeedId;
		params.put("user_id", useId);
		params.put("max_id", maxId);
		LogUtils.info("pullupR", "pulltoview");
		params.put("count", fragment.pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getUserActiveList(params,
				fragment.activeListListener, fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(request);
	}
}
