/*
 * Handles a failed follow-list request made after chat login. It posts a runnable that closes the
 * progress dialog and shows a message derived from the Volley error, then logs the error.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/** @component 获取关注列表发生错误后回调 */
final class ContactsErrorListener implements Response.ErrorListener
{
    final LoginCallback owner;
    private final Activity activity;
    private final ProgressDialogUtil dialog;

    ContactsErrorListener(LoginCallback loginCallback, Activity activity,
            ProgressDialogUtil pDialog)
    {
        super();
        owner = loginCallback;
        this.activity = activity;
        this.dialog = pDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        // Dialog and toast work goes through runOnUiThread, which runs it at once when already on
        // the UI thread.
        activity.runOnUiThread(new ShowVolleyErrorRunnable(this, dialog,
                activity, volleyError));
        LogUtils.error("---volley-error---", volleyError.toString());
    }
}
