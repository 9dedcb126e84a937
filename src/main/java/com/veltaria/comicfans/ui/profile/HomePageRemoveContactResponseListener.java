/*
 * Handles the server's answer to an unfollow request from the home page. On code 200 it clears
 * isFollowing, switches the button and icon to the add-follow state and confirms with a toast. If
 * the user is in ContactManager's contact map, it also drops them from both maps, republishes the
 * application's contact list and rewrites the stored contact list. Other codes only toast the
 * server's message.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.ContactManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class HomePageRemoveContactResponseListener implements
    Response.Listener<JSONObject> {
  final HomePageActivity activity;

  HomePageRemoveContactResponseListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    Log.i("---volley---", response.toString());
    activity.topProgress.setVisibility(View.GONE);
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parseResponse(response);
    switch (apiResponse.getCode()) {
      case 200:
        activity.isFollowing = false;
        activity.tvFollowButton.setText(activity.getString(R.string.follow_addfollow));
        activity.tvFollowButton.setTextColor(activity.getResources().getColor(
            R.color.share_pengyou));
        activity.ivFollowIcon.setImageResource(R.drawable.homepage_addfollow);
        Toast.makeText(activity,
            R.string.follow_removed, Toast.LENGTH_SHORT).show();

        // 若联系人map中有收取消联系人，则删除
        if (ContactManager.contactMap.containsKey(HomePageActivity.starId + "")) {
          // Both maps are cleared under the same string key. The removal happens before
          // setContactList and the database write, so neither still holds the user.
          ContactManager.contactMap.remove(HomePageActivity.starId + "");
          ContactManager.userMap.remove(HomePageActivity.starId + "");
          CFApplication.getInstance().setContactList(ContactManager.userMap);
          // 存入db
          UserDao dao = new UserDao(activity);
          List<User> users = new ArrayList<User>(ContactManager.userMap.values());
          dao.saveContactList(users);
        }

        break;
      default:
        Toast.makeText(activity,
            apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
