/*
 * Fills the home page header and info tab from the user info response. On code 200 with a non-null
 * user, it stores the DTO on the activity and writes the name, counts, age, sex, avatar and tag.
 * It also derives the follow button state from getFollowing and getFollower, and sets followsBack
 * for later follow requests. A null user leaves the screen unchanged; other codes toast the
 * server's message.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.UserInfoResponse;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import org.json.JSONObject;

final class HomePageUserInfoResponseListener implements
    Response.Listener<JSONObject> {
  final HomePageActivity activity;

  HomePageUserInfoResponseListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    Log.i("---volley---", response.toString());
    activity.topProgress.setVisibility(View.GONE);
    UserInfoResponse userInfoResponse = new UserInfoResponse();
    userInfoResponse.parseResponse(response);
    switch (userInfoResponse.getCode()) {
      case 200:
        UserInfoDTO userInfo = userInfoResponse.getUserInfo();
        if (userInfo != null) {
          // The DTO is kept on the activity because HomePageAddContactResponseListener later reads
          // its name and avatar when building a contact.
          activity.userInfo = userInfo;
          activity.tvLevel.setText(userInfo.getUserName());
          // getFollowingCount goes to tvFollowerCount and getFollowerCount to tvFanCount.
          // Concatenating the empty string turns each count into text.
          activity.tvFollowerCount.setText(userInfo.getFollowingCount() + "");
          activity.tvFanCount.setText(userInfo
              .getFollowerCount() + "");
          try {
            // The birthday arrives as a decimal string of seconds and is scaled to milliseconds,
            // so "1000" becomes 1000000. A parse failure is caught below and leaves the previous
            // signature text in place.
            activity.tvSignature
                .setText("  "
                    + activity.timeFormatter
                        .calculateAge(Long.parseLong(userInfo.getBirthday()) * 1000)
                    + "岁");
            // A birthday of "0" still parses, so the computed age is written first and then
            // replaced by this fixed age.
            if (userInfo.getBirthday().equals("0")) {
              activity.tvSignature.setText("  14岁");
            }
          } catch (NumberFormatException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }

          // followsBack 1 records getFollower() == 1; HomePageAddContactResponseListener reads it
          // to pick the mutual state after a follow.
          if (userInfo.getFollower() == 1) {
            // This listener only raises followsBack to 1; it never resets it to 0.
            activity.followsBack = 1;
          }

          // 用户关注状态变化
          if (userInfo.getFollowing() == 1) {
            // There are three states. Following and followed back gives the mutual label,
            // following alone gives the followed label, and not following gives the add-follow
            // label. isFollowing is true in the first two.
            if (userInfo.getFollower() == 1) {
              // 互相关注
              activity.isFollowing = true;
              activity.tvFollowButton.setText(activity.getString(R.string.follow_mutual));
              activity.tvFollowButton.setTextColor(activity.getResources().getColor(
                  R.color.follow_cancel));
              activity.ivFollowIcon.setImageResource(R.drawable.homepage_followed);
            } else {
              activity.isFollowing = true;
              activity.tvFollowButton.setText(activity.getString(R.string.follow_dofollow));
              activity.tvFollowButton.setTextColor(activity.getResources().getColor(
                  R.color.share_weibo));
              activity.ivFollowIcon.setImageResource(R.drawable.homepage_follow);
            }
          } else {
            // 未关注
            activity.isFollowing = false;
            activity.tvFollowButton.setText(activity.getString(R.string.follow_addfollow));
            activity.tvFollowButton.setTextColor(activity.getResources().getColor(
                R.color.share_pengyou));
            activity.ivFollowIcon.setImageResource(R.drawable.homepage_addfollow);
          }

          // Sex is compared with the localized male string; any other value, null included, gets
          // the female icon.
          if (activity.getString(R.string.male).equals(userInfo.getSex())) {
            activity.ivVip.setImageResource(R.drawable.people_sex_male);
          }
          else {
            activity.ivVip.setImageResource(R.drawable.people_sex_female);
          }
          // The avatar goes into ivBanner, with default_avatar as the fallback image.
          ImageLoader.getInstance(activity).display(
              userInfo.getAvatarOriginal(), activity.ivBanner,
              R.drawable.default_avatar);

          if (userInfo.getStar() == 1) {
            activity.ivGender.setVisibility(View.VISIBLE);
          } else {
            activity.ivGender.setVisibility(View.GONE);
          }

          activity.infoFragment.getFirstText().setText(userInfo.getSex());
          try {
            // This uses the same seconds-to-milliseconds scaling as above; a non-numeric birthday
            // leaves the date text unchanged.
            activity.infoFragment.getSecondText()
              .setText(activity.timeFormatter.formatDate(Long.parseLong(userInfo.getBirthday()) * 1000));
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
          // 更新性别和生日为服务器获取的数据
          if ("0".equals(userInfo.getBirthday())) {
            activity.infoFragment.getSecondText()
                .setText("2000-01-01");
          }
          activity.infoFragment.getThirdText().setText(userInfo.getLocation());
          // The literal text "null" is treated like a missing location and shown as empty.
          if (userInfo.getLocation() == null || userInfo.getLocation().equals("null")) {
            activity.infoFragment.getThirdText().setText("");
          }
          activity.infoFragment.getFifthText().setText(userInfo.getIntro());
          // A missing or "null" intro falls back to a fixed default phrase.
          if (userInfo.getIntro() == null || userInfo.getIntro().equals("null")) {
            activity.infoFragment.getFifthText().setText("像漫画家一样思考");
          }
          activity.infoFragment.getFourthText().setText(userInfo.getUserTag());
          if (userInfo.getStar() == 1) {
            activity.infoFragment.getInfoLayout().setVisibility(View.VISIBLE);
          } else {
            activity.infoFragment.getInfoLayout().setVisibility(View.GONE);
          }
          activity.infoFragment.getInfoLayout().setVisibility(View.GONE);
          // An empty or absent user tag shows "NPC" in the chat label; otherwise the tag itself is shown.
          if (userInfo.getUserTag() == null || userInfo.getUserTag().equals("")) {
            activity.tvChatLabel.setVisibility(View.VISIBLE);
            activity.tvChatLabel.setText("NPC");
          } else {
            activity.tvChatLabel.setVisibility(View.VISIBLE);
            activity.tvChatLabel.setText(userInfo.getUserTag());
          }
        }
        break;
      default:
        // Any code other than 200 shows the server's message and leaves the screen as it was.
        Toast.makeText(activity,
            userInfoResponse.getMessage(), Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
