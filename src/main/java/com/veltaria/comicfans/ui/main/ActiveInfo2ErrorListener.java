/*
 * Volley error callback bound to one ActiveInfoActivity2. It logs the error, closes the activity's
 * progress dialog, hides both the comment and the digg loading views, then shows the message that
 * ErrorMessages builds as a short toast. Because it hides both indicators, one instance can serve
 * either kind of request.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.veltaria.comicfans.volley.ErrorMessages;

/**
 * Shared failure handler: hides both loading indicators so the buttons are usable again, then
 * shows a toast with a message built from the error.
 */
final class ActiveInfo2ErrorListener implements com.android.volley.Response.ErrorListener
{
    /**
     * Every field it touches must already exist when an error arrives, so the activity's views
     * must be set up before any request is sent.
     */
    final ActiveInfoActivity2 activity;

    ActiveInfo2ErrorListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error)
    {
        Log.i("---volley-error---", error.toString());
        activity.progressDialog.cancel();
        activity.commentLoading.setVisibility(View.GONE);
        activity.diggLoading.setVisibility(View.GONE);
        // 根据错误返回错误消息
        String message = ErrorMessages.getErrorMessage(error, activity);
        // 显示错误消息
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
