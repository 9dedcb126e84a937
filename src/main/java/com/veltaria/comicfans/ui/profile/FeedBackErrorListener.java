/*
 * Handles a failed feedback submission. It logs the error, cancels the activity's progress dialog
 * and toasts the ErrorMessages text for the error.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class FeedBackErrorListener implements Response.ErrorListener {
	final FeedBackActivity activity;

	FeedBackErrorListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		activity.progressDialog.cancel();
		Toast.makeText(activity, ErrorMessages.getErrorMessage(error,
				activity), Toast.LENGTH_SHORT).show();
	}
}
