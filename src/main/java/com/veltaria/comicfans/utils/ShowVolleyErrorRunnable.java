/*
 * UI-thread task created by ContactsErrorListener when the follow-list request fails. It cancels
 * the progress dialog, if any, and toasts the text that ErrorMessages.getErrorMessage derives from
 * the VolleyError. Both steps need the main thread, which is why the listener posts it through
 * runOnUiThread.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

/** @component 显示关注列表获取异常 */
final class ShowVolleyErrorRunnable implements Runnable
{
    ShowVolleyErrorRunnable(ContactsErrorListener contactsErrorListener,
            ProgressDialogUtil dialog, Activity activity,
            VolleyError volleyError)
    {
        super();
        owner = contactsErrorListener;
        this.dialog = dialog;
        this.activity = activity;
        this.volleyError = volleyError;
    }

    final ContactsErrorListener owner;
    private final ProgressDialogUtil dialog;
    private final Activity activity;
    private final VolleyError volleyError;

    @Override
    public void run()
    {
        // The dialog may be null, in which case only the toast appears.
        if (dialog != null)
        {
            dialog.cancel();
        }
        // ErrorMessages chooses the message, with the activity passed as context.
        Toast.makeText(activity,
                ErrorMessages.getErrorMessage(volleyError, activity),
                Toast.LENGTH_SHORT).show();
    }
}
