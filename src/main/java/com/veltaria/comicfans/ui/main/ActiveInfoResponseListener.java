/*
 * Handles a post-detail reply for ActiveInfoActivity by opening the post's attachments in
 * NetImageActivity. On code 200 it stores the parsed post in the activity's weiboText field, logs
 * its content and starts the image screen with a fade transition.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.WeiBoTextResponse;
import com.veltaria.comicfans.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

final class ActiveInfoResponseListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity activity ;
    
    ActiveInfoResponseListener(ActiveInfoActivity activity)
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
        
        WeiBoTextResponse response = new WeiBoTextResponse();
        response.parseResponse(jsonObject);
        switch (response.getCode())
        {
            case 200:
                activity.weiboText = response.getWeiboText();
                LogUtils.log("content", activity.weiboText.getContent());
                Intent intent = new Intent(activity, NetImageActivity.class);
                // The attachment list is cast to Serializable for the extra, so a runtime list
                // type that is not Serializable throws ClassCastException. The key attachInfoDTOs
                // has to match the one the receiving activity reads.
                intent.putExtra("attachInfoDTOs", (Serializable) activity.weiboText.getAttachments());
                activity.startActivity(intent);
                // Called right after startActivity, so the fade pair replaces the default
                // transition.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            // On failure no screen is opened and weiboText keeps its old value.
            default:
                break;
        }
    }
    
}
