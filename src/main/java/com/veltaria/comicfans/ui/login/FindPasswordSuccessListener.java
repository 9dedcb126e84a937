/*
 * Handles a successful Volley reply for FindPasswordActivity. It closes the progress dialog,
 * parses the JSON into an EmptyResponse and shows a toast chosen by the result code.
 */
package com.veltaria.comicfans.ui.login;

import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.EmptyResponse;

import org.json.JSONObject;

final class FindPasswordSuccessListener implements Response.Listener<JSONObject> {

    final FindPasswordActivity activity;
    
    FindPasswordSuccessListener(FindPasswordActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public final void onResponse(JSONObject result) {
        activity.progressDialog.cancel();
        EmptyResponse res=new EmptyResponse();
        res.parseResponse(result);
        // Only codes 200 and 2003 produce a toast. Any other code just closes the dialog, so the
        // user sees no message.
        switch (res.getCode()) {
            case 200:
                Toast.makeText(activity, R.string.find_password_server_success_hint, Toast.LENGTH_SHORT).show();
                break;
            case 2003:
                Toast.makeText(activity, R.string.find_password_server_fail_hint, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    } 
}
