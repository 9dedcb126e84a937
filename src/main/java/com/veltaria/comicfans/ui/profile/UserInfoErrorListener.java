/*
 * Volley failure handler for the profile edit screen: it logs the error, closes any progress
 * dialog and shows a short toast built from the error. The entered values stay on screen.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class UserInfoErrorListener implements Response.ErrorListener {

	final UserInfoEditActivity activity;

	UserInfoErrorListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		Toast.makeText(activity, ErrorMessages.getErrorMessage(error,
				activity), Toast.LENGTH_SHORT).show();
	}
}
