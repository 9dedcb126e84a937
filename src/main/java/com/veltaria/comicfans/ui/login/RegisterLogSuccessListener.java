/*
 * Handles the server reply to a RegisterActivity registration that uses the loginType, userId,
 * accessToken and userLevel held on the activity. The JSON is parsed into a UidResponse. On code
 * 200, a UserInfoDTO with grade level 0 is filled from the uid and those fields. islogin is
 * committed to login_preferences, the DTO is saved, and ContactManager runs the chat login with
 * the open progress dialog. Any other code closes the dialog and toasts login_failed with the
 * server message.
 */
package com.veltaria.comicfans.ui.login;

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

final class RegisterLogSuccessListener implements Response.Listener<JSONObject> {

    final RegisterActivity activity;
    
    RegisterLogSuccessListener(RegisterActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public final void onResponse(JSONObject result) {
        Log.i("---volley---", result.toString());
        try
        {
            UidResponse res = new UidResponse();
            res.parseResponse(result);
            if (res.getCode() == 200)
            {
                UserInfoDTO info=new UserInfoDTO();
                info.setUserId(String.valueOf(res.getUid()));
                info.setGradeLevel(0);
                info.setRemark(activity.loginType);
                info.setSignature(activity.userId);
                info.setCity(activity.accessToken);
                // The same four activity fields go into the same DTO setters as in
                // LoginLogSuccessListener, so both paths store identical shapes.
                info.setVerified(activity.userLevel);
                
                SharedPreferences perferences=activity.getSharedPreferences("login_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit=perferences.edit();
                edit.putBoolean("islogin", true);
                edit.commit();
                try
                {
                    UserInfoManager.saveUserInfo(activity, info);
                }
                catch (IOException e)
                {
                    // A failed save is only printed; the chat login still runs.
                    e.printStackTrace();
                }
                ContactManager.getInstance().loginToChat(activity,activity.progressDialog,res.getUid());
            }
            else
            {
                // Only this branch cancels the dialog; on 200 it stays open and is passed to
                // loginToChat.
                activity.progressDialog.cancel();
                Toast.makeText(activity, activity.getString(R.string.login_failed, res.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Exceptions from parsing, saving or the chat login are printed and otherwise ignored.
            e.printStackTrace();
        }
    } 
}
