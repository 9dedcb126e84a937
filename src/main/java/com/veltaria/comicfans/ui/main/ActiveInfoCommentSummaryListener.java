/*
 * Handles a comment-list reply for ActiveInfoActivity by toasting the server message and writing
 * details of the first comment to LogUtils. It fills no list and changes no view besides closing
 * the progress dialog.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.CommentListResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class ActiveInfoCommentSummaryListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity activity ;
    
    ActiveInfoCommentSummaryListener(ActiveInfoActivity activity)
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
        CommentListResponse response = new CommentListResponse();
        response.parseResponse(jsonObject);
        
        // Other codes show no toast.
        switch (response.getCode())
        {
            case 200:
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                // The size check keeps get(0) from failing on an empty page. The chained calls
                // below still dereference getSourceInfo() and getUserInfo() of that first comment.
                if(response.getCommentList().getComments().size() > 0)
                {
                    // Appending an empty string turns each value, including a null one, into text
                    // before logging.
                    LogUtils.log("comment_totalpage", response.getCommentList().getTotalPages() + "");
                    LogUtils.log("comment_content_0", response.getCommentList().getComments().get(0).getContent() + "");
                    LogUtils.log("commentdto_uid_0", response.getCommentList().getComments().get(0).getUid() + "");
                    LogUtils.log("commentdto_weibo_client_ip_0", response.getCommentList().getComments().get(0).getSourceInfo().getClientIp() + "");
                    LogUtils.log("commentdto_userinfo_username_0", response.getCommentList().getComments().get(0).getUserInfo().getUserName() + "");
                }
                break;
            default:
                break;
        }
    }
}
