/*
 * Handles ActiveInfoActivity replies whose only feedback is a message. It closes the progress
 * dialog, logs the raw JSON, parses an ApiResponse and shows the server's message as a short
 * toast.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class ActiveInfoToastListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity activity ;
    
    ActiveInfoToastListener(ActiveInfoActivity activity)
    {
        this.activity = activity ;
    }
    
    @Override
    public final void onResponse(JSONObject jsonObject)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Log.i("---volley---", "" + jsonObject.toString());
        ApiResponse response = new ApiResponse();
        response.parseResponse(jsonObject);
        
        // Both branches make the same toast, so the server's message is shown for success and for
        // every error code.
        switch (response.getCode())
        {
            case 200:
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
