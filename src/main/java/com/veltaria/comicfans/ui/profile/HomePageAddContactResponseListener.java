/*
 * Handles the server's answer to a follow request from the home page. On code 200 it marks the
 * profile as followed. If the other user already follows back, it shows the mutual state and adds
 * that user to the shared ContactManager maps, the application's contact list and the local
 * contact database. Otherwise the button shows the one-way followed state. Every code ends with a
 * toast of the server's message.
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
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.ContactManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class HomePageAddContactResponseListener implements
    Response.Listener<JSONObject> {
  final HomePageActivity activity;

  HomePageAddContactResponseListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    Log.i("---volley---", response.toString());
    // Only the top progress view is hidden here; the bottom one is left as it is.
    activity.topProgress.setVisibility(View.GONE);
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parseResponse(response);
    switch (apiResponse.getCode()) {
      // 关注成功
      case 200:
        activity.isFollowing = true;
        // followsBack 1 was set from the user info response when the other user already follows
        // back, so this follow makes it mutual.
        if (activity.followsBack == 1) {
          // 相互关注
          activity.tvFollowButton.setText(activity.getString(R.string.follow_mutual));
          activity.tvFollowButton
              .setTextColor(activity.getResources().getColor(R.color.follow_cancel));
          activity.ivFollowIcon.setImageResource(R.drawable.homepage_followed);

          // The contact's uid is the static HomePageActivity.starId turned into a string. Its name
          // and avatar are read from the activity's userInfo, so userInfo must be set before this
          // branch runs.
          ContactDTO contactDTO = new ContactDTO();
          contactDTO.setUid(HomePageActivity.starId + "");
          contactDTO.setUname(activity.userInfo.getUserName());
          contactDTO.setAvatarMiddle(activity.userInfo.getAvatarOriginal());

          ContactManager.contactMap.put(HomePageActivity.starId + "", contactDTO);
          User user = new User();
          user.setUsername(contactDTO.getUid());
          user.setNick(contactDTO.getUname());
          ContactManager.assignHeader(contactDTO.getUid(), user);
          // userMap is updated before setContactList and the database save below, so both already
          // include the new user.
          ContactManager.userMap.put(contactDTO.getUid(), user);

          CFApplication.getInstance().setContactList(ContactManager.userMap);
          // 存入db
          UserDao dao = new UserDao(activity);
          // The whole userMap is written, not just the new contact, so the database receives the
          // full current list.
          List<User> users = new ArrayList<User>(ContactManager.userMap.values());
          dao.saveContactList(users);
        } else {
          // 对方未关注自己
          activity.tvFollowButton.setText(activity.getString(R.string.follow_dofollow));
          activity.tvFollowButton.setTextColor(activity.getResources().getColor(
              R.color.share_weibo));
          activity.ivFollowIcon.setImageResource(R.drawable.homepage_follow);
        }
        Toast.makeText(activity,
            apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
        break;
      default:
        Toast.makeText(activity,
            apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
