/*
 * Positive-button listener that closes its dialog and opens the system wireless settings screen,
 * using the context captured at construction.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenWirelessSettingsListener implements DialogInterface.OnClickListener
{
    private final Context context;

    OpenWirelessSettingsListener(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // The dialog is dismissed before the settings screen starts.
        dialogInterface.dismiss();
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

}
