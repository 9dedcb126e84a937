/*
 * Starts a hot-tags request when the signed-user scroll view is pulled to refresh, always asking
 * for page 1 with the fragment's pageLimit, and hands the reply to the fragment's loadListener and
 * errorListener through the shared Volley queue.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.ScrollView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class SignedUserScrollRefreshListener implements OnRefreshListener<ScrollView> {
    final SignedUserFragment fragment;

    SignedUserScrollRefreshListener(SignedUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("limit", fragment.pageLimit);
        param.put("page", 1);
        CookieJsonRequest request = ApiRequests.getHotTags(param, fragment.loadListener, fragment.errorListener);
        VolleyHelper.getInstance(fragment.getActivity()).add(request);
    }
}
