/*
 * UI-thread task run after a successful contact load. It closes the progress dialog if one was
 * given and shows the main_toast message.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.widget.Toast;

import com.veltaria.comicfans.R;

/** @component 显示Toast */
final class HideDialogToastRunnable implements Runnable
{
    HideDialogToastRunnable(ContactsResponseListener contactsResponseListener,
            ProgressDialogUtil dialog, Activity activity)
    {
        super();
        owner = contactsResponseListener;
        this.dialog = dialog;
        this.activity = activity;
    }

    final ContactsResponseListener owner;
    private final ProgressDialogUtil dialog;
    private final Activity activity;

    @Override
    public void run()
    {
        // The dialog may be null, in which case only the toast appears.
        if (dialog != null)
        {
            dialog.cancel();
        }
        Toast.makeText(activity, R.string.main_toast, Toast.LENGTH_SHORT).show();
    }
}
