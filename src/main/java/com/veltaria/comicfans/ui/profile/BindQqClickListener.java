package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

final class BindQqClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	BindQqClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// pendingBindType 0 with retryCount 1 marks QQ for the unbind reply.
		activity.pendingBindType = 0;
		activity.retryCount = 1;
		activity.progressDialog.show();
		SettingsActivity.unbindQq(activity);
	}

}
