/*
 * Handles a digg reply for ActiveInfoActivity. It closes the progress dialog, logs the JSON,
 * parses a DiggResponse and on code 200 only logs the returned digg count; no view or field of the
 * activity is updated.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.response.DiggResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class ActiveInfoCountListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity activity ;
    
    ActiveInfoCountListener(ActiveInfoActivity activity)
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
        DiggResponse response = new DiggResponse();
        response.parseResponse(jsonObject);
        
        switch (response.getCode())
        {
            case 200:
                // The empty-string prefix passes the count to LogUtils as text.
                LogUtils.log("count", "" + response.getDigg().getDiggCount());
                break;
            default:
                break;
        }
    }
}
