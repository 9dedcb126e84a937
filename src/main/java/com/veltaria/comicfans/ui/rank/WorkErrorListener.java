/*
 * Handles any failed Volley request from WorkActivity, whether a list load or a like: it stops the
 * grid's refresh animation, logs the error and shows a short toast with the message from
 * ErrorMessages.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class WorkErrorListener implements Response.ErrorListener {
    final WorkActivity activity;

    WorkErrorListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.gridView.onRefreshComplete();
        LogUtils.error("---volley-error---", error.toString() + "");
        Toast.makeText(activity, ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
    }
}
