/*
 * Applies a successful like or unlike reply to ActiveInfoActivity2. On code 200 it mirrors the
 * toggle locally: diggState flips between 1 and 0, diggCount moves by one, and the tab text and
 * both icons change to match. It then sets diggStale and reloads the digg users for the activity's
 * feedId.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.drawable.Drawable;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class LikeToggleListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity2 activity ;
    
    LikeToggleListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity ;
    }
    
    @Override
    public final void onResponse(JSONObject jsonObject)
    {
        // Unlike the other reply handlers, this one does not close the progress dialog.
        ApiResponse response = new ApiResponse();
        response.parseResponse(jsonObject);
        switch (response.getCode())
        {
            case 200: // 点击一次是赞，再点击是取消赞
                // State 1 becomes 0 and any other value becomes 1, and the count moves the same
                // way: a liked post with 5 goes to 4, and a post not liked with 5 goes to 6.
                if (activity.diggState == 1)
                {
                    activity.diggState = 0;
                    activity.diggIconView.setBackgroundResource(R.drawable.unlocked);
                    
                    activity.diggCount = activity.diggCount - 1;
                    activity.diggTab.setText(activity.diggCount + "");
                    
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its minimum size before it is attached.
                    Drawable digg = activity.getResources().getDrawable(R.drawable.unlocked);
                    digg.setBounds(0, 0, digg.getMinimumWidth(), digg.getMinimumHeight());
                    activity.diggTab.setCompoundDrawables(digg, null, null, null);
                     
                }
                else
                {
                    // 点了赞
                    activity.diggState = 1;
                    activity.diggCount = activity.diggCount + 1;
                    activity.diggTab.setText(activity.diggCount + "");
                    activity.diggIconView.setBackgroundResource(R.drawable.locked);
                    Drawable digg = activity.getResources().getDrawable(R.drawable.locked);
                    digg.setBounds(0, 0, digg.getMinimumWidth(), digg.getMinimumHeight());
                    activity.diggTab.setCompoundDrawables(digg, null, null, null);
                }
                // The digg-user list is reloaded after every successful toggle, in either
                // direction, with diggStale set first.
                activity.diggStale = true;
                activity.loadDiggUsers(activity.feedId);
                break;
            // A failed reply leaves the state, count and icons as they were.
            default:
                break;
        }
    }
}
