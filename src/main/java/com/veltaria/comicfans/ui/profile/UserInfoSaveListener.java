package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.ui.post.ImageUploader;
import com.veltaria.comicfans.utils.UserInfoManager;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the profile save reply. Only code 200 copies the form fields into activity.userInfo and
 * stores it.
 */
final class UserInfoSaveListener implements Response.Listener<JSONObject> {

	final UserInfoEditActivity activity;

	UserInfoSaveListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		String resString = json.toString();
		Log.i("---volley---", resString);
		ApiResponse response = new ApiResponse();
		response.parseResponse(json);
		switch (response.getCode()) {
			case 200:
				// Copy the edited fields into the user info and save it to disk
				activity.userInfo.setUserName(activity.nicknameText.getText()
						.toString());
				activity.userInfo.setSex(activity.genderText.getText()
						.toString());
				activity.userInfo.setBirthday(activity.birthdayText.getText()
						.toString());

				activity.userInfo.setLocation(activity.locationText.getText()
						.toString());
				activity.userInfo.setIntro(activity.introText.getText()
						.toString());
				activity.userInfo.setEmail(activity.emailText.getText()
						.toString());
				activity.userInfo.setMobile(activity.mobileText.getText()
						.toString());
				// Grade level is not on the form, so it is carried over from the stored user info.
				activity.userInfo.setGradeLevel(UserInfoManager.getInstance()
						.readUserInfo(activity).getGradeLevel());
				try {
					UserInfoManager.getInstance().saveUserInfo(activity,
							activity.userInfo);
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;

			default:
				// The edits stay on screen with the server's message.
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
				return;
		}

		// After a saved profile, a pending avatar upload keeps the dialog open; otherwise
		// the dialog closes and the screen is left.
		if (activity.avatarChanged) {
			ImageUploader.startAvatarUpload(activity,
					activity.messageHandler, activity.avatarPath);
		} else {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			activity.back();
		}
	}
}
