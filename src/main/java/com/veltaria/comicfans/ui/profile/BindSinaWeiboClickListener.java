package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

final class BindSinaWeiboClickListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	BindSinaWeiboClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// pendingBindType 1 with retryCount 0 marks SinaWeibo. The unbind reply reads these flags.
		activity.pendingBindType = 1;
		activity.retryCount = 0;
		activity.progressDialog.show();
		SettingsActivity.unbindSina(activity);
	}

}
