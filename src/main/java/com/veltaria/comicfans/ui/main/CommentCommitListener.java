/*
 * Handles the server's reply to posting a comment from CommentActivity. It first dismisses the
 * progress dialog, then parses a CommentResponse. On code 200 it shows the server message, logs
 * the new comment id, returns RESULT_OK to the caller and closes the activity; on any other code
 * it only shows the server message and the activity stays open.
 */
package com.veltaria.comicfans.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.CommentResponse;
import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONObject;

final class CommentCommitListener implements Response.Listener<JSONObject> {
    final CommentActivity activity;

    CommentCommitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        // progressDialog may be null; the check turns the cancel into a no-op then.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        LogUtils.info("---volley---", jsonObject.toString());
        CommentResponse commentResponse = new CommentResponse();
        commentResponse.parseResponse(jsonObject);
        switch (commentResponse.getCode()) {
            case 200:
                Toast.makeText(this.activity, commentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                LogUtils.debug("comment_id", commentResponse.getComment().getCommentId());
                // RESULT_OK tells the caller that a comment was added.
                this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity, ActiveInfoActivity2.class));
                this.activity.finish();
                // The transition is set after finish so the back animation applies to this closing
                // activity.
                this.activity.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                return;
            default:
                Toast.makeText(this.activity, commentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
