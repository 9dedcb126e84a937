/*
 * Handles the reply to a comment-delete request in ActiveInfoActivity2. After closing the progress
 * dialog and logging the JSON, a code 200 removes the entry at the activity's deletePosition from
 * its comment list. It then refreshes the comment adapter, lowers commentCount by one, writes the
 * new number on the comment tab and shows a success toast. Other codes change nothing.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import com.android.volley.Response;

import org.json.JSONObject;

final class DeleteResponseListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity;

    DeleteResponseListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Log.i("---volley---", response.toString());
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(response);
        switch (apiResponse.getCode())
        {
        case 200:
            // deletePosition must still point at the entry chosen when the delete began; if the
            // list changed in between, a different comment is removed.
            activity.comments.remove(activity.deletePosition);
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentCount--;
            activity.commentTab.setText("" + activity.commentCount);
            Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
