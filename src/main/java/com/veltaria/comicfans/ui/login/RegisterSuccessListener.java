/*
 * Handles the server reply to a registration from RegisterActivity. The JSON is parsed into a
 * UidResponse. On 200, a UserInfoDTO with grade level 1 takes the new uid and the email and
 * password that step1Fragment captured during validate. islogin is committed to login_preferences,
 * the DTO is saved, and ContactManager runs the chat login with the progress dialog still open.
 * Codes 1013 and 1104 show their own toasts and close the dialog; other codes close it without a
 * message.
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

final class RegisterSuccessListener implements Response.Listener<JSONObject> {
    
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity)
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
                // This depends on step1Fragment.validate having run, since the getters return the
                // values it stored.
                info.setLogin(activity.step1Fragment.getEmail());
                info.setLoginSalt(activity.step1Fragment.getPassword());
                SharedPreferences perferences=activity.getSharedPreferences("login_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit=perferences.edit();
                edit.putBoolean("islogin", true);
                edit.commit();
                try {
                    UserInfoManager.saveUserInfo(activity, info);
                } catch (IOException e) {
                    // A failed save is only printed; the chat login still runs.
                    e.printStackTrace();
                }
                ContactManager.getInstance().loginToChat(activity,activity.progressDialog,res.getUid());
                break;
            case 1013:
                // The toast is shown before the dialog closes; the order has no effect on the
                // result.
                Toast.makeText(activity, R.string.register_server_error_email, Toast.LENGTH_SHORT).show();
                if(activity.progressDialog!=null)
                {
                    activity.progressDialog.cancel();
                }
                break;
            case 1104:
                Toast.makeText(activity, R.string.register_invite_code_used, Toast.LENGTH_SHORT).show();
                if(activity.progressDialog!=null)
                {
                    activity.progressDialog.cancel();
                }
                break;
            default:
                // Unknown codes give no feedback: only the dialog closes.
                if(activity.progressDialog!=null)
                {
                    activity.progressDialog.cancel();
                }
                break;
        }
    } 
}
