/*
 * Ends a failed account-binding request in SettingsActivity. It logs the Volley error, closes the
 * progress dialog if one exists, and shows the message ErrorMessages builds. The bind status texts
 * stay as they were.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.veltaria.comicfans.volley.ErrorMessages;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BindAccountErrorListener implements Response.ErrorListener {
	final SettingsActivity activity;
	BindAccountErrorListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		Toast.makeText(activity, ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
	}
}
