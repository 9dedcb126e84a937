/*
 * Applies a list reply to WorkActivity: it always ends the refresh animation and closes the
 * progress dialog, then on code 200 replaces or extends activeList according to the refreshing
 * flag, records the last feed id and updates the refresh label.
 */
package com.veltaria.comicfans.ui.rank;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class WorkListResponseListener implements Response.Listener<JSONObject> {
    final WorkActivity activity;

    WorkListResponseListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.gridView.onRefreshComplete();
        if(activity.progressDialog != null) {
            activity.progressDialog.cancel();
        }
        ActiveListResponse apiResponse = new ActiveListResponse();
        apiResponse.parseResponse(response);
        switch(apiResponse.getCode()) {
            case 200:
                List<ActiveDTO> currentList = apiResponse.getActives();
                // refreshing is set by onCreate and by WorkRefreshListener; when it is true the
                // new batch replaces the old one instead of following it.
                if(activity.refreshing) {
                    activity.activeList.clear();
                }
                activity.activeList.addAll(currentList);
                // lastFeedId comes from the final item of the whole list, not just the new batch:
                // with 10 old and 10 new items it is the feed id at index 19.
                int curSize = activity.activeList.size();
                activity.lastFeedId = activity.activeList.get(curSize - 1).getFeedId();
                activity.adapter.notifyDataSetChanged();
                // Exceptions while formatting or setting the label are ignored.
                try {
                    String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    activity.gridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                } catch (Exception e) {
                }
                break;
            // 2005 shows a no-more-data toast, and like every other code except 200, it hides the
            // header view.
            case 2005:
                activity.headerView.setVisibility(View.GONE);
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
            default:
                activity.headerView.setVisibility(View.GONE);
        }
    }
}
