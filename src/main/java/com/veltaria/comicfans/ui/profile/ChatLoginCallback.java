/*
 * Receives the result of an Easemob chat login started from SettingsActivity. Both outcomes
 * dismiss the progress dialog. Failure shows a toast with the returned message; success calls
 * clearLoginAndRestart on the activity. Progress updates are ignored.
 */
package com.veltaria.comicfans.ui.profile;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.easemob.EMCallBack;

final class ChatLoginCallback implements EMCallBack {
	private final ProgressDialog dialog;
	final SettingsActivity activity;
	ChatLoginCallback(SettingsActivity settingsActivity, ProgressDialog progressDialog) {
		activity = settingsActivity;
		dialog = progressDialog;
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String msg) {
		dialog.dismiss();
		Toast.makeText(activity, "登录聊天服务器失败：" + msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess() {
		dialog.dismiss();
		SettingsActivity.clearLoginAndRestart(activity);
	}
	
}
