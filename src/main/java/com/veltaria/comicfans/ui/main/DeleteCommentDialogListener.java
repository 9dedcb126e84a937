/*
 * Confirms deletion of one comment from a dialog in ActiveInfoActivity2. On click it shows the
 * progress dialog, copies the list position into deletePosition, and queues a delComment request.
 * The reply goes to the activity's deleteCommentListener, and errors go to its errorListener.
 */
package com.veltaria.comicfans.ui.main;

import android.content.DialogInterface;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class DeleteCommentDialogListener implements DialogInterface.OnClickListener
{
    final ActiveInfoActivity2 activity ;
    
    /**
     * Both values are fixed when the dialog is built: commentId is the server id sent in the
     * request, and position is the list index copied into the activity.
     */
    private final int commentId ;
    private final int position ;
    
    DeleteCommentDialogListener(ActiveInfoActivity2 activity, int position, int commentId)
    {
        this.activity = activity ;
        this.position = position ;
        this.commentId = commentId ;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.progressDialog.show();
        activity.deletePosition = position ;
        Map<String, Object> delParams = new HashMap<String, Object>();
        delParams.put("comment_id", commentId);
        CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Comment&act=delComment",
                new JSONObject(delParams), activity.deleteCommentListener, activity.errorListener, (byte) 0);
        // The tag groups this request in the Volley queue, so it can be cancelled with cancelAll
        // using the same tag.
        request.setTag("DEL_COMMENT_TAG");
        VolleyHelper.getInstance(activity).add(request);
        
    }
    
}
