/*
 * Turns the rank list's two pull gestures into getHotFeedList requests on the shared Volley queue.
 * Both send fragment.pageSize as limit. Pull-down sends page 1 to loadListener, while pull-up
 * sends fragment.page to loadMoreListener. The listener that receives the reply tells which kind
 * of load it was.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.ListView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener2;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds hot-feed requests for both pull directions of the rank list.
 */
final class NormalUserPullListener implements OnRefreshListener2<ListView> {
    final NormalUserFragment fragment;

    NormalUserPullListener(NormalUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("limit", fragment.pageSize);
        // Pull-down always restarts from page 1.
        param.put("page", 1);
        CookieJsonRequest request = ApiRequests.getHotFeedList(param, fragment.loadListener, fragment.errorListener);
        // getActivity() is used for the queue, so the fragment must still be attached when a pull
        // fires.
        VolleyHelper.getInstance(fragment.getActivity()).add(request);
    }

    @Override
    public final void onPullUpToRefresh() {
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("limit", fragment.pageSize);
        // Logs the requested page through LogUtils.error.
        LogUtils.error("***currentPage****", fragment.page + "");
        // Pull-up asks for the page kept by the response listeners, which is 2 right after a
        // refresh.
        param.put("page", fragment.page);
        CookieJsonRequest request = ApiRequests.getHotFeedList(param, fragment.loadMoreListener, fragment.errorListener);
        VolleyHelper.getInstance(fragment.getActivity()).add(request);
    }
}
