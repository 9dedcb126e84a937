/*
 * Handles the reply to an unfollow request, in the same way as HomePageFollowListener. It logs the
 * JSON and hides the feed loading wheel. On code 200 it clears isFollowing, restores the button's
 * add-follow text, colour and icon, and shows a fixed unfollow toast. Any other code toasts the
 * server's own message, so here the server message appears only on failure.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class HomePageUnfollowListener implements Response.Listener<JSONObject> {

    final HomePageActivity2 activity;

    HomePageUnfollowListener(HomePageActivity2 activity) {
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
                this.activity.isFollowing = false;
                this.activity.followButtonText.setText(this.activity.getString(R.string.add_concern));
                this.activity.followButtonText.setTextColor(this.activity.getResources().getColor(R.color.publish_text));
                this.activity.followButtonIcon.setImageResource(R.drawable.user_home_head_addconcern);
                Toast.makeText(activity, R.string.already_unfollow, Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(activity, apiResponse.getMessage(),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
