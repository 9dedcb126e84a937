/*
 * Dialog button handler that calls SettingsActivity.logout() whichever button it is attached to,
 * since the which argument is ignored.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	LogoutClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}

}
