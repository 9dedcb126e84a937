/*
 * Handles the server reply to a delete request from the home page. It closes the activity's
 * progress dialog if one exists and logs the raw JSON. On code 200 it removes the entry at
 * activity.offset from activeList, refreshes listAdapter and shows a success toast; other codes
 * change nothing.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class HomePageDeleteListener implements Response.Listener<JSONObject> {
    final HomePageActivity2 activity;

    HomePageDeleteListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject){
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        Log.i("---delWeiBoListener---",
                jsonObject.toString());

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(jsonObject);
        switch (apiResponse.getCode()) {
            case 200:
                // remove(int) deletes by index, so offset has to hold the deleted entry's position
                // when the reply arrives; later entries shift down by one.
                this.activity.activeList.remove(this.activity.offset);
                this.activity.listAdapter.notifyDataSetChanged();
                Toast.makeText(this.activity, R.string.del_weibo_success,
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
