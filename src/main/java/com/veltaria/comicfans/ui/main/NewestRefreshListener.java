/*
 * Handles the top-of-feed reply for the Newest grid and then chains the next request. It clears
 * the feed list when isFirstLoad is set and inserts any returned actives at the front. It then
 * queues a public timeline request for pageSize items, whose reply and error go to the fragment's
 * feedListListener and actionErrorListener.
 */
package com.veltaria.comicfans.ui.main;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class NewestRefreshListener implements Response.Listener<JSONObject> {
    final NewestFragment fragment;

    NewestRefreshListener(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        ActiveListResponse response2 = new ActiveListResponse();
        response2.parseResponse(jsonObject);
        // The code is read but not compared, so the list update and the follow-up request run for
        // every reply code.
        response2.getCode();
        if (this.fragment.isFirstLoad) {
            this.fragment.feeds.clear();
        }
        List<ActiveDTO> activeDTOs = response2.getActives();
        if (activeDTOs != null) {
            // Inserting at index 0 keeps the reply's order: a reply [A, B] placed before the
            // existing [C] gives [A, B, C].
            this.fragment.feeds.addAll(0, activeDTOs);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("count", this.fragment.pageSize);
        VolleyHelper.getInstance(this.fragment.getActivity()).add(ApiRequests.getPublicTimeline(params, this.fragment.feedListListener, this.fragment.actionErrorListener));
    }
}
