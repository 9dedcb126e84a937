/*
 * Processes a page of users who dugg a feed for ActiveInfoActivity2. It closes the progress
 * dialog, hides both loading indicators and parses a DiggResponse. Code 200 appends the users,
 * clearing the list first when diggStale marks a refresh, and records the last user's digg id in
 * diggMaxId as the next-page cursor. Code 2005 means there are no new users and only applies the
 * pending clear. Any other code shows the empty view when the digg tab (currentTab 0) is active.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.DiggResponse;

import java.util.List;

import org.json.JSONObject;

final class DiggUserListListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity;
    DiggUserListListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Log.i("---getDiggUserList---", response.toString());
        //按钮恢复
        activity.commentLoading.setVisibility(View.GONE);
        activity.diggLoading.setVisibility(View.GONE);
        
        DiggResponse digg = new DiggResponse();
        digg.parseResponse(response);
        switch (digg.getCode())
        {
        //成功获得数据
        case 200:
            List<UserInfoDTO>  diggUsers= digg.getDiggUsers();
            
            //刷新数据
            if (activity.diggStale)
            {
                activity.diggUsers.clear();
                activity.diggStale = false;
            }
            //如果有数据
            if(diggUsers != null){
            	activity.diggUsers.addAll(diggUsers);
                int size = activity.diggUsers.size();
                if (size > 0)
                {
                    // The cursor follows the last user in the merged list; for example, if the
                    // last user has digg id 57, diggMaxId becomes 57.
                    activity.diggMaxId = Integer.valueOf(activity.diggUsers.get(
                            size - 1).getDiggId());
                }
            }
            
            activity.diggUserAdapter.notifyDataSetChanged();
            if (activity.currentTab == 0)
            {
                activity.emptyView.setVisibility(activity.diggUsers.isEmpty() ? View.VISIBLE : View.GONE);
                activity.diggUserList.setVisibility(View.GONE);
            }
            break;
            
        //成功获取到数据，但是没有新数据
        case 2005:
            //刷新数据
            if (activity.diggStale)
            {
                activity.diggUsers.clear();
                activity.diggStale = false;
            }
            activity.diggUserAdapter.notifyDataSetChanged();
            break;
            //失败
            default:
                // On failure only the digg tab's visibility changes, and the list contents stay as
                // they were.
                if (activity.currentTab == 0)
                {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.diggUserList.setVisibility(View.GONE);
                }
        }
    }
}
