/*
 * Applies a like or unlike to the WorkActivity item at selectedPosition once the server replies
 * with code 200, raises AppState.needsRefresh and redraws that item; any other code changes
 * nothing.
 */
package com.veltaria.comicfans.ui.rank;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class WorkDiggResponseListener implements Response.Listener<JSONObject> {
    final WorkActivity activity;

    WorkDiggResponseListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(response);
        switch(apiResponse.getCode()) {
            case 200:
                // The flag is flipped from its current value, matching onFirstAction, which sent
                // delDig when isDigg was 1 and addDig otherwise. Example: isDigg 0 with 8 likes
                // becomes isDigg 1 with 9.
                if(activity.activeList.get(activity.selectedPosition).getIsDigg() == 0) {
                    activity.activeList.get(activity.selectedPosition).setIsDigg(1);
                    activity.activeList.get(activity.selectedPosition).setDiggCount(activity.activeList.get(activity.selectedPosition).getDiggCount() + 1);
                    LogUtils.debug("dig", "success");
                } else {
                    activity.activeList.get(activity.selectedPosition).setIsDigg(0);
                    activity.activeList.get(activity.selectedPosition).setDiggCount(activity.activeList.get(activity.selectedPosition).getDiggCount() - 1);
                    LogUtils.debug("undig", "success");
                }
                // A static flag, raised after each successful toggle.
                AppState.needsRefresh = true;
                // Rebinds the item's visible child, found by subtracting the first visible
                // position, then notifies the adapter so the rest of the grid follows.
                activity.adapter.getView(activity.selectedPosition, activity.gridView.getRefreshableView().getChildAt(activity.selectedPosition - activity.gridView.getRefreshableView().getFirstPosition()), activity.gridView.getRefreshableView());
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
