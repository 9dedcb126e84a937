/*
 * Completes the splash-screen login once the server returns a uid. The UserInfoDTO built here
 * reuses fields to carry login data: remark holds loginType, signature holds openId, city holds
 * token and verified holds isVip, so anything reading the saved info finds these values in those
 * fields. A catch-all surrounds the whole body, so a parse failure or a null progressDialog ends
 * with only a stack trace, and the dialog stays on screen.
 */
package com.veltaria.comicfans.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.utils.ContactManager;
import com.veltaria.comicfans.utils.UserInfoManager;

import java.io.IOException;

import org.json.JSONObject;

/**
 * On code 200, builds and saves the user info, sets the islogin flag, then calls loginToChat with the
 * returned uid; other codes hide the progress dialog and show the server's message.
 */
final class SplashLoginListener implements Response.Listener<JSONObject> {
    final SplashActivity activity;

    SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        Log.i("---volley---", jsonObject.toString());

        try {
            UidResponse uidResponse = new UidResponse();
            uidResponse.parseResponse(jsonObject);

            if (uidResponse.getCode() == 200) {
                UserInfoDTO userInfo = new UserInfoDTO();
                // The uid is stored as its decimal string, for example 1024 becomes "1024", and
                // the grade level starts at 0.
                userInfo.setUserId(String.valueOf(uidResponse.getUid()));
                userInfo.setGradeLevel(0);
                userInfo.setRemark(this.activity.loginType);
                userInfo.setSignature(this.activity.openId);
                userInfo.setCity(this.activity.token);
                userInfo.setVerified(this.activity.isVip);

                SharedPreferences isLoginPreferences = this.activity.getSharedPreferences(
                        "login_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor loginEditor = isLoginPreferences.edit();
                // The islogin flag is committed before saveUserInfo. If saving throws IOException,
                // the flag stays true and loginToChat still runs.
                loginEditor.putBoolean("islogin", true);
                loginEditor.commit();

                try {
                    UserInfoManager.saveUserInfo(this.activity, userInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // On success the dialog is not cancelled here; it is passed to loginToChat
                // together with the uid.
                ContactManager.getInstance().loginToChat(this.activity,
                        this.activity.progressDialog, uidResponse.getUid());
            } else {
                this.activity.progressDialog.cancel();
                Toast.makeText(this.activity, this.activity.getString(R.string.login_failed,
                        uidResponse.getMessage()), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
