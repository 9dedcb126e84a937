/*
 * Handles confirmation of the QQ unbind dialog. It sets the unbind flags, shows the progress
 * dialog and starts the request through SettingsActivity.unbindQq.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

final class UnbindQqClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	UnbindQqClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// unbindingSina 0 with unbindingQq 1 marks QQ for the unbind reply.
		activity.unbindingSina = 0;
		activity.unbindingQq = 1;
		// The dialog is shown before the request goes out, so it covers the whole wait.
		activity.progressDialog.show();
		SettingsActivity.unbindQq(activity);
	}

}
