/*
 * Handles a failed FanActivity request. It logs the error, cancels the progress dialog if there is
 * one, stops the pull-to-refresh indicator and toasts the text that ErrorMessages builds for the
 * error.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class FanActivityErrorListener implements Response.ErrorListener {

	final FanActivity activity;

	FanActivityErrorListener(FanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		// This runs on every error, so a pull that ended in a failure still stops its indicator.
		activity.listView.onRefreshComplete();
		Toast.makeText(activity, ErrorMessages.getErrorMessage(error,
				activity), Toast.LENGTH_SHORT).show();
	}

}
