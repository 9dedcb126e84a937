/*
 * Closes the dialog first, then starts the system wireless settings screen through the
 * android.settings.WIRELESS_SETTINGS action, using the context captured at construction.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener
    implements android.content.DialogInterface.OnClickListener {

	private final Context context;

	WirelessSettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		context.startActivity(intent);
	}
}
