/*
 * Handles a failed report request: logs the error, closes the report screen's progress dialog and
 * shows a toast with the text ErrorMessages gives for that error, leaving the screen open.
 */
package com.veltaria.comicfans;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.volley.ErrorMessages;

final class ReportErrorListener implements Response.ErrorListener {
	final ReportActivity activity;

	ReportErrorListener(ReportActivity reportActivity) {
		this.activity = reportActivity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		activity.progressDialog.cancel();
		Toast.makeText(
				activity,
				ErrorMessages.getErrorMessage(error,
						activity), Toast.LENGTH_SHORT).show();
	}
}
