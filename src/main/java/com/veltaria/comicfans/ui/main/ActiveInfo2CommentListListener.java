/*
 * Handles the reply to a comment-list request for ActiveInfoActivity2. It closes the progress
 * dialog and both loading views, parses the JSON into a CommentListResponse, and on code 200
 * merges the returned comments into the activity's shared comments list. The activity's
 * commentStale and loadingMoreComments flags decide whether the old comments are dropped or
 * appended to. The id of the last comment becomes commentMaxId.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.response.CommentListResponse;

import java.util.List;

import org.json.JSONObject;

final class ActiveInfo2CommentListListener implements Response.Listener<JSONObject>
{
    /**
     * Activity whose dialog, loading views, comment list, adapter and paging fields this listener
     * reads and writes.
     */
    final ActiveInfoActivity2 activity ;
    
    ActiveInfo2CommentListListener(ActiveInfoActivity2 activity)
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
        Log.i("---getCommentList---", "" + jsonObject.toString());
        activity.commentLoading.setVisibility(View.GONE);
        activity.diggLoading.setVisibility(View.GONE);
        CommentListResponse response = new CommentListResponse();
        response.parseResponse(jsonObject);
        
        // Any code other than 200 changes nothing beyond the dialog and loading views already
        // hidden above.
        switch (response.getCode())
        {
            case 200:
                List<CommentDTO> commentList = response.getCommentList().getComments();
                
                // A null list leaves the comments, adapter and commentMaxId untouched.
                if (commentList != null)
                {
                    // commentStale resets the paging ids and drops the old comments before anything
                    // is added.
                    if (activity.commentStale) 
                    {
                        activity.flushMaxIDs();
                        activity.comments.clear();
                    }
                    
                    // When paging, the new comments are appended after the kept ones and the
                    // load-more state is ended; otherwise the list is cleared so this response
                    // replaces it.
                    if (activity.loadingMoreComments)
                    {
                        activity.finishLoadMore();
                    }
                    else
                    {
                        activity.comments.clear();
                    }
                    
                    activity.comments.addAll(commentList);
                    int size = activity.comments.size();
                    if (size > 0) // 不为0才有maxId，否则会溢出
                    {
                        // The last entry is the last comment appended; with 20 comments the id at
                        // index 19 becomes commentMaxId. Integer.valueOf throws
                        // NumberFormatException on a non-numeric id, which ends onResponse before
                        // the adapter is notified.
                        activity.commentMaxId = Integer.valueOf(activity.comments.get(size - 1).getCommentId());
                    }
                    // Notified after commentMaxId is set, so the adapter sees the final list.
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
