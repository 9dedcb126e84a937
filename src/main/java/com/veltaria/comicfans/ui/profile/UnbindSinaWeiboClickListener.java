/*
 * Handles confirmation of the SinaWeibo unbind dialog. It sets the unbind flags, shows the
 * progress dialog and starts the request through SettingsActivity.unbindSina.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

final class UnbindSinaWeiboClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	UnbindSinaWeiboClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// unbindingSina 1 with unbindingQq 0 marks SinaWeibo. The unbind reply reads these flags.
		activity.unbindingSina = 1;
		activity.unbindingQq = 0;
		// The dialog is shown before the request is queued, so it covers the whole wait.
		activity.progressDialog.show();
		SettingsActivity.unbindSina(activity);
	}

}
