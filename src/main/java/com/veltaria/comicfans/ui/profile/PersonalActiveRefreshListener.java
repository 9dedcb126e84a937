/*
 * Turns pull gestures on the profile post list into getUserActiveList requests for the user in the
 * static HomePageActivity.starId. Pull-down asks for the first pageSize posts; pull-up sends
 * lastFeedId as max_id to get the next page. Each first sets isRefreshing, the flag
 * PersonalActiveLoadResponseListener checks to decide between replacing and appending.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class PersonalActiveRefreshListener implements
    com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2<ListView> {
  final PersonalActiveFragment fragment;

  PersonalActiveRefreshListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh() {
    // With no max_id the server is asked for the first page, and isRefreshing true makes
    // PersonalActiveLoadResponseListener clear the list before adding it.
    fragment.isRefreshing = true;
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("user_id", HomePageActivity.starId);
    params.put("count", fragment.pageSize);
    com.android.volley.toolbox.CookieJsonRequest request =
        ApiRequests.getUserActiveList(params, fragment.refreshSuccessListener, fragment.errorListener);
    VolleyHelper.getInstance(fragment.getActivity()).add(request);
  }

  @Override
  public final void onPullUpToRefresh() {
    // lastFeedId, the last loaded feed id, goes out as max_id so the response is appended.
    fragment.isRefreshing = false;
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("user_id", HomePageActivity.starId);
    params.put("max_id", fragment.lastFeedId);
    params.put("count", fragment.pageSize);
    com.android.volley.toolbox.CookieJsonRequest request =
        ApiRequests.getUserActiveList(params, fragment.refreshSuccessListener, fragment.errorListener);
    VolleyHelper.getInstance(fragment.getActivity()).add(request);
  }
}
