package com.veltaria.comicfans.ui.main;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

/**
 * Handles a dig toggle reply on the Newest grid. It flips the tapped feed's flag and count, sets
 * AppState.diggChanged, and redraws.
 */
final class NewestDigListener implements Response.Listener<JSONObject> {
    final NewestFragment fragment;
    /** The position of the feed that was tapped for this request. */
    final int position;

    NewestDigListener(NewestFragment newestFragment, int position) {
        this.fragment = newestFragment;
        this.position = position;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        ApiResponse response2 = new ApiResponse();
        response2.parseResponse(jsonObject);
        switch (response2.getCode()) {
            case 200:
                // A 200 reply confirms either direction. Local flag 0 becomes 1 with count +1,
                // otherwise it becomes 0 with count -1.
                if (this.fragment.feeds.get(this.position).getIsDigg() == 0) {
                    this.fragment.feeds.get(this.position).setIsDigg(1);
                    this.fragment.feeds.get(this.position).setDiggCount(this.fragment.feeds.get(this.position).getDiggCount() + 1);
                    LogUtils.debug("dig", "success");
                } else {
                    this.fragment.feeds.get(this.position).setIsDigg(0);
                    this.fragment.feeds.get(this.position).setDiggCount(this.fragment.feeds.get(this.position).getDiggCount() - 1);
                    LogUtils.debug("undig", "success");
                }
                // Set after both dig and undig.
                AppState.needsRefresh = true;
                this.fragment.feedAdapter.notifyDataSetChanged();
                // Rebinds the visible cell at once, using the child index position minus
                // the first visible position. For example, position 12 with first visible 9 gives
                // child 3.
                this.fragment.feedAdapter.getView(this.position, this.fragment.refreshView.getRefreshableView().getChildAt(this.position - this.fragment.refreshView.getRefreshableView().getFirstPosition()), this.fragment.refreshView.getRefreshableView());
                return;
            default:
                return;
        }
    }
}
