/*
 * Handles the reply to a follow request. It logs the JSON and hides the feed loading wheel. Only
 * on code 200 does it set isFollowing and switch the follow button's text, colour and icon to the
 * followed look. The server's message is toasted for every code, success included.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class HomePageFollowListener implements Response.Listener<JSONObject> {
    final HomePageActivity2 activity;

    HomePageFollowListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        Log.i("---volley---", jsonObject.toString());
        this.activity.feedLoadingWheel.setVisibility(View.GONE);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(jsonObject);
        switch (apiResponse.getCode()) {
            case 200:
                // HomePageUnfollowListener clears this same flag, and HomePageUserInfoListener
                // sets it from the loaded profile, so all three keep the button state and the flag
                // matched.
                this.activity.isFollowing = true;
                this.activity.followButtonText.setText(this.activity.getString(R.string.concerned));
                this.activity.followButtonText.setTextColor(this.activity.getResources().getColor(R.color.bottom_tab_checked));
                this.activity.followButtonIcon.setImageResource(R.drawable.user_home_head_concerned);
                break;

            default:
                break;
        }
        Toast.makeText(activity, apiResponse.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
