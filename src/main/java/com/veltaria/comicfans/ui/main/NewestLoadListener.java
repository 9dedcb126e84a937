/*
 * Handles a page of the Newest feed and always ends the refresh animation first. On code 200 it
 * appends the returned actives, records the last feed's id in maxId, redraws the grid and stamps
 * the pull header with the current date and time. On 2005 it hides the footer and shows a
 * no-more-data toast. Any other code only hides the footer.
 */
package com.veltaria.comicfans.ui.main;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class NewestLoadListener implements Response.Listener<JSONObject> {
    final NewestFragment fragment;

    NewestLoadListener(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        this.fragment.refreshView.onRefreshComplete();
        ActiveListResponse response2 = new ActiveListResponse();
        response2.parseResponse(jsonObject);
        switch (response2.getCode()) {
            case 200:
                List<ActiveDTO> activeDTOs = response2.getActives();
                // Appending keeps existing entries at their positions, so positions held by dig
                // requests that are still pending still refer to the same feeds.
                this.fragment.feeds.addAll(activeDTOs);
                // maxId holds the feedId of the last item after each append.
                this.fragment.maxId = this.fragment.feeds.get(this.fragment.feeds.size() - 1).getFeedId();
                this.fragment.feedAdapter.notifyDataSetChanged();
                try {
                    // formatDateTime needs the fragment's activity; any failure while building or
                    // setting the label is ignored.
                    this.fragment.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(this.fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                    return;
                } catch (Exception e) {
                    return;
                }
            // 2005 hides the footer, shows the toast, then falls into default, which hides the
            // footer again.
            case 2005:
                this.fragment.footerView.setVisibility(View.GONE);
                Toast.makeText(this.fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                // falls through
            default:
                this.fragment.footerView.setVisibility(View.GONE);
                return;
        }
    }
}
