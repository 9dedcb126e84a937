package com.veltaria.comicfans.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.utils.ContactManager;

import org.json.JSONObject;

/**
 * On 200 it goes straight to loginToChat, without saving user info or the islogin flag as
 * SplashLoginListener does. Other codes hide the progress dialog and show the server's message.
 */
final class SplashInfoListener implements Response.Listener<JSONObject> {
    final SplashActivity activity;

    SplashInfoListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        UidResponse uidResponse = new UidResponse();
        uidResponse.parseResponse(jsonObject);
        switch (uidResponse.getCode()) {
            case 200:
                ContactManager.getInstance().loginToChat(this.activity,
                        this.activity.progressDialog, uidResponse.getUid());

                break;
            default:
                this.activity.progressDialog.cancel();
                Toast.makeText(this.activity, this.activity.getString(R.string.login_failed,
                        uidResponse.getMessage()), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
