/*
 * Applies a digg toggle to the item at activity.clickedPosition once the server returns code 200.
 * The local isDigg flag picks the direction: 0 becomes 1 and the count goes up by one, any other
 * value becomes 0 and the count goes down by one. It then sets AppState.needsRefresh and redraws
 * the grid; other codes change nothing.
 */
package com.veltaria.comicfans.ui;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class HomePageDigListener implements Response.Listener<JSONObject> {

    final HomePageActivity2 activity;

    HomePageDigListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(response);
        switch (apiResponse.getCode()) {
            case 200:
                // Example: isDigg 0 with diggCount 5 becomes isDigg 1 with 6, and a second
                // successful reply turns it back into 0 with 5.
                if (this.activity.activeList.get(this.activity.clickedPosition).getIsDigg() == 0) {
                    this.activity.activeList.get(this.activity.clickedPosition).setIsDigg(1);
                    this.activity.activeList.get(this.activity.clickedPosition).setDiggCount(this.activity.activeList.get(this.activity.clickedPosition).getDiggCount() + 1);
                    LogUtils.log("dig", "success");
                } else {
                    this.activity.activeList.get(this.activity.clickedPosition).setIsDigg(0);
                    this.activity.activeList.get(this.activity.clickedPosition).setDiggCount(this.activity.activeList.get(this.activity.clickedPosition).getDiggCount() - 1);
                    LogUtils.log("undig", "success");
                }

                AppState.needsRefresh = true;
                // Rebinds the clicked cell directly before the full notifyDataSetChanged pass;
                // getChildAt takes an index among the grid's attached child views.
                this.activity.adapter.getView(this.activity.clickedPosition, activity.gridView.getChildAt(this.activity.clickedPosition), activity.gridView);
                this.activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
