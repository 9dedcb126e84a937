/*
 * Fills the user profile header from a user info reply. On code 200 with a non-null UserInfoDTO it
 * sets the name, follow counts, age, follow button state, level icon, background image, badge and
 * verified markers, then sex, birthday, location and intro. A null DTO on code 200 leaves every
 * view as it was, and other codes toast the server's message.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.UserInfoResponse;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import org.json.JSONObject;

final class HomePageUserInfoListener implements Response.Listener<JSONObject> {
    final HomePageActivity2 activity;

    HomePageUserInfoListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        Log.i("---volley---", jsonObject.toString());
        this.activity.feedLoadingWheel.setVisibility(View.GONE);
        UserInfoResponse infoResponse = new UserInfoResponse();
        infoResponse.parseResponse(jsonObject);
        switch (infoResponse.getCode()) {
            case 200:
                UserInfoDTO userInfoDTO = infoResponse.getUserInfo();

                if (userInfoDTO != null) {
                    this.activity.userNameText.setText(userInfoDTO.getUserName());
                    this.activity.followingCountText.setText(String.valueOf(userInfoDTO.getFollowingCount()));
                    this.activity.fanCountText.setText(String.valueOf(userInfoDTO.getFollowerCount()));
                    try {
                        // The birthday string is parsed as seconds and multiplied by 1000 before
                        // calculateAge. A non-numeric value throws NumberFormatException, which
                        // leaves ageText unchanged.
                        long birthday = Long.parseLong(userInfoDTO.getBirthday());
                        this.activity.ageText.setText(FormatTimeUtil.calculateAge(birthday * 1000L) + "岁");
                        // The string "0" overwrites the age just computed from epoch zero with a
                        // fixed age text.
                        if (userInfoDTO.getBirthday().equals("0")) {
                            this.activity.ageText.setText("14岁");
                        }
                    } catch (NumberFormatException localNumberFormatException) {
                        localNumberFormatException.printStackTrace();
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }

                    // Only a following value of exactly 1 counts as followed; 0 or any other
                    // number shows the add-follow state.
                    if (userInfoDTO.getFollowing() == 1) {
                        this.activity.isFollowing = true;
                        this.activity.followButtonText.setText(this.activity.getString(R.string.concerned));
                        this.activity.followButtonText.setTextColor(this.activity.getResources().getColor(R.color.bottom_tab_checked));
                        this.activity.followButtonIcon.setImageResource(R.drawable.user_home_head_concerned);
                    } else {
                        this.activity.isFollowing = false;
                        this.activity.followButtonText.setText(this.activity.getString(R.string.add_concern));
                        this.activity.followButtonText.setTextColor(this.activity.getResources().getColor(R.color.publish_text));
                        this.activity.followButtonIcon.setImageResource(R.drawable.user_home_head_addconcern);
                    }

                    // The icon depends on whether the sex string equals the localized R.string.man
                    // text. equals returns false for null, so a missing sex selects the second
                    // icon.
                    if (this.activity.getString(R.string.man).equals(userInfoDTO.getSex())) {
                        this.activity.levelView.setImageResource(R.drawable.icon_vip_lv1);
                    } else {
                        this.activity.levelView.setImageResource(R.drawable.icon_vip_lv2);
                    }


                    // The medium avatar URL is shown in backgroundView, with user_avatar_default
                    // passed as the drawable argument.
                    ImageLoader.getInstance(this.activity).display(userInfoDTO.getAvatarMiddle(), this.activity.backgroundView, R.drawable.user_avatar_default);


                    // The star and verified flags each show their view only when they equal
                    // exactly 1. Any other value hides the view, which clears state left over from
                    // an earlier load.
                    if (userInfoDTO.getStar() == 1) {
                        this.activity.badgeView.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.badgeView.setVisibility(View.GONE);
                    }
                    if (userInfoDTO.getVerified() == 1) {
                        this.activity.vipView.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.vipView.setVisibility(View.GONE);
                    }

                    this.activity.sexText.setText(userInfoDTO.getSex());
                    try {
                        // The birthday is parsed again here, so a bad value skips only the
                        // formatted date. Only NumberFormatException is caught in this block.
                        long birthday = Long.parseLong(userInfoDTO.getBirthday());
                        this.activity.birthdayText.setText(FormatTimeUtil.formatDate(birthday * 1000L));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A "0" birthday shows a fixed date in place of the formatted epoch zero.
                    if (userInfoDTO.getBirthday().equals("0")) {
                        this.activity.birthdayText.setText("2000-01-01");
                    }
                    this.activity.locationText.setText(userInfoDTO.getLocation());
                    // Both null and the literal text "null" count as missing and blank the
                    // location.
                    if (userInfoDTO.getLocation() == null || userInfoDTO.getLocation().equals("null")) {
                        this.activity.locationText.setText("");
                    }
                    this.activity.introText.setText(userInfoDTO.getIntro());
                    // The intro uses the same missing check but falls back to a fixed placeholder
                    // sentence instead of an empty field.
                    if (userInfoDTO.getIntro() == null || userInfoDTO.getIntro().equals("null")) {
                        this.activity.introText.setText("不告诉你～");
                    }
                }

                break;

            default:
                Toast.makeText(activity, infoResponse.getMessage(),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
