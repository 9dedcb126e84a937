/*
 * Handles the reply to posting a comment from ActiveInfoActivity. After closing the progress
 * dialog and logging the JSON, it parses a CommentResponse; on code 200 it toasts the server
 * message and logs the new comment's id. No list or view besides the dialog is changed here.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.CommentResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class ActiveInfoCommentListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity activity ;
    
    ActiveInfoCommentListener(ActiveInfoActivity activity)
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
        CommentResponse response = new CommentResponse();
        response.parseResponse(jsonObject);
        
        // A failed post shows nothing to the user; only the dialog is closed.
        switch (response.getCode())
        {
            case 200:
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                LogUtils.log("comment_id", response.getComment().getCommentId());
                break;
            default:
                break;
        }
    }
}
