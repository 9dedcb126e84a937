/*
 * Fills ProfileFragment's header from a fresh user-info reply. On code 200 with a user object, six
 * fields are copied from the locally stored user info: login salt, grade level, remark, signature,
 * verified flag and city. The merged object is saved back, and the name, counts, intro, avatar,
 * star badge and tag are written into the views. Other codes only close the progress dialog.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.UserInfoResponse;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.io.IOException;

import org.json.JSONObject;

import com.android.volley.Response;

final class ProfileLoadResponseListener implements Response.Listener<JSONObject> {
	final ProfileFragment fragment;

	ProfileLoadResponseListener(ProfileFragment profilefragment) {
		fragment = profilefragment;
	}
	@Override
	public void onResponse(JSONObject response) {
		UserInfoResponse userResp = new UserInfoResponse();
		// This empty object is replaced by getUserInfo() on code 200 and is unused otherwise.
		UserInfoDTO userinfoDTO = new UserInfoDTO();
		if (fragment.progressDialog != null)
			fragment.progressDialog.cancel();
		userResp.parseResponse(response);

		int code = userResp.getCode();
		LogUtils.info("profileCode",String.valueOf(code));
		switch (code) {
		case 200:
			userinfoDTO = userResp.getUserInfo();
			if (userinfoDTO != null) {
				// readUserInfo must return a non-null record here, and each of the six lines reads
				// it again. These stored values overwrite whatever the reply set for the same
				// fields.
				userinfoDTO.setLoginSalt(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getLoginSalt());
				userinfoDTO.setGradeLevel(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getGradeLevel());
				userinfoDTO.setRemark(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getRemark());
				userinfoDTO.setSignature(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getSignature());
				userinfoDTO.setVerified(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getVerified());
				userinfoDTO.setCity(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getCity());
				LogUtils.info("profileEditB",userinfoDTO.getBirthday());
				try {
					// A failed save is printed and ignored, so the views below are still updated
					// from the merged object.
					UserInfoManager.getInstance().saveUserInfo(fragment.getActivity(), userinfoDTO);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// idText (in the home page row) shows the feed count.
				fragment.nameText.setText(userinfoDTO.getUserName());
				// The StringBuilder turns the count into text for setText.
				fragment.idText.setText(new StringBuilder().append(
						userinfoDTO.getFeedCount()).toString());
				fragment.fansCountText.setText(new StringBuilder().append(
						userinfoDTO.getFollowerCount()).toString());
				fragment.followCountText.setText(new StringBuilder().append(
						userinfoDTO.getFollowingCount()).toString());
				fragment.signText.setText("个人简介: " + userinfoDTO.getIntro());
				// A literal "null" string is treated like a missing intro. Both cases get the
				// placeholder, replacing the intro set just above.
				if (userinfoDTO.getIntro() == null
						|| userinfoDTO.getIntro().equals("null"))
					fragment.signText.setText("个人简介: 不告诉你～");
				Log.i("---profile userinfoDTO.getAvatar_small()---",
						new StringBuilder().append(
								userinfoDTO.getAvatarSmall()).toString());
				// The original-size avatar goes into genderImage, with default_avatar156x157 as
				// the fallback resource. Only the small avatar URL is logged above.
				ImageLoader.getInstance(fragment.getActivity()).display(userinfoDTO.getAvatarOriginal(), fragment.genderImage, R.drawable.default_avatar156x157);
				if (userinfoDTO.getStar() == 1)
					fragment.fourthImage.setVisibility(View.VISIBLE);
				else
					fragment.fourthImage.setVisibility(View.GONE);
				// An empty tag shows "NPC". getUserTag must not return null here.
				if (userinfoDTO.getUserTag().equals(""))
					fragment.levelText.setText("NPC");
				else
					fragment.levelText.setText(userinfoDTO.getUserTag());
			}
			break;
		default:
			break;
		}
	}
}
