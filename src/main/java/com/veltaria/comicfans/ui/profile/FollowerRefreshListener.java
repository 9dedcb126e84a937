/*
 * Pull-to-refresh listener for the follower list that turns each gesture into a getMyFollowing
 * request on the shared Volley queue. Replies go to the activity's own load and error listeners.
 * Pull-down asks for the first page and pull-up asks for the page after maxId; both set the
 * activity's isRefreshing flag before queueing.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.ListView;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class FollowerRefreshListener implements
    com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2<ListView> {
  final FollowerActivity activity;

  FollowerRefreshListener(FollowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPullDownToRefresh() {
    // The flag is set before the request is queued, so it already marks a fresh load when the
    // asynchronous reply comes back.
    activity.isRefreshing = true;
    // There is no max_id here, so the request carries no cursor and asks for the first pageSize
    // entries.
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("user_id", activity.userId);
    params.put("count", activity.pageSize);
    com.android.volley.toolbox.CookieJsonRequest request =
        ApiRequests.getMyFollowing(params, activity.loadResponseListener, activity.errorListener);
    VolleyHelper.getInstance(activity).add(request);
  }

  @Override
  public final void onPullUpToRefresh() {
    // Continuation: maxId goes out as max_id, the cursor for the next page.
    activity.isRefreshing = false;

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("user_id", activity.userId);
    params.put("max_id", activity.maxId);
    params.put("count", activity.pageSize);
    com.android.volley.toolbox.CookieJsonRequest request =
        ApiRequests.getMyFollowing(params, activity.loadResponseListener, activity.errorListener);
    VolleyHelper.getInstance(activity).add(request);
  }
}
