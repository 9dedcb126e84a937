/*
 * When the comment request fails, it dismisses CommentActivity's progress dialog if there is one,
 * logs the Volley error and shows a short toast whose text ErrorMessages builds from that error.
 * The activity stays open.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class CommentErrorListener implements Response.ErrorListener {
    final CommentActivity activity;

    CommentErrorListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        LogUtils.info("---volley-error---", error.toString());
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(error, this.activity), Toast.LENGTH_SHORT).show();
    }
}
