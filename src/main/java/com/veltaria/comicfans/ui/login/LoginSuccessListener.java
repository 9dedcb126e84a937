/*
 * Handles the server reply to an account login from LoginActivity by parsing it into a UidResponse
 * and branching on its code. On 200, it builds a UserInfoDTO with grade level 1 from the returned
 * uid and the activity's edit texts. It then commits islogin to login_preferences, saves the DTO
 * through UserInfoManager, and passes the progress dialog, not yet cancelled, to ContactManager
 * for the chat login. Code 2002 and all other codes close the dialog and show an error toast.
 */
package com.veltaria.comicfans.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.utils.ContactManager;
import com.veltaria.comicfans.utils.UserInfoManager;

import java.io.IOException;

import org.json.JSONObject;

final class LoginSuccessListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;
    
    LoginSuccessListener(LoginActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public final void onResponse(JSONObject result) {
        UidResponse res=new UidResponse();
        res.parseResponse(result);
        switch (res.getCode()) {
            case 200:
                UserInfoDTO info=new UserInfoDTO();
                info.setUserId(String.valueOf(res.getUid()));
                info.setGradeLevel(1);
                info.setLogin(activity.emailEditText.getText().toString());
                info.setLoginSalt(activity.passwordEditText.getText().toString());
                SharedPreferences perferences=activity.getSharedPreferences("login_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit=perferences.edit();
                edit.putBoolean("islogin", true);
                edit.commit();
                try {
                    UserInfoManager.saveUserInfo(activity, info);
                } catch (IOException e) {
                    // A failed save is only printed; the chat login still runs on this branch.
                    e.printStackTrace();
                }
                // This branch never cancels the dialog itself; it hands the dialog on to
                // loginToChat.
                ContactManager.getInstance().loginToChat(activity,activity.progressDialog,res.getUid());
                break;
            case 2002:
                // The null check lets this branch run even when the activity has no dialog.
                if(activity.progressDialog!=null)
                {
                    activity.progressDialog.cancel();
                }
                Toast.makeText(activity, R.string.login_wrong_account, Toast.LENGTH_SHORT).show();
                break;
            default:
                if(activity.progressDialog!=null)
                {
                    activity.progressDialog.cancel();
                }
                // The server message is formatted into login_failed, so any code other than 200 or
                // 2002 still shows the server's text.
                Toast.makeText(activity, activity.getString(R.string.login_failed, res.getMessage()), Toast.LENGTH_SHORT).show();
                break;
        }
    } 
}
