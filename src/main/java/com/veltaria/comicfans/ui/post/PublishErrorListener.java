/*
 * Handles a failed publish request. It logs the error, closes the progress dialog if one exists,
 * and shows a short toast with the message ErrorMessages derives from the error.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class PublishErrorListener
		implements Response.ErrorListener {
	final PublishedActivity activity;

	PublishErrorListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.i("---volley-error---", error.toString());
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		Toast.makeText(activity,
				ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
	}
}
