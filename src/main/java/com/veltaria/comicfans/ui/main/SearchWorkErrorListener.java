/*
 * Handles a failed request on the works search screen. It cancels the progress dialog without a
 * null check, logs the Volley error and shows a short toast with the message derived from it.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class SearchWorkErrorListener implements Response.ErrorListener {
	final SearchWorkActivity activity;
	SearchWorkErrorListener(SearchWorkActivity activity){
		this.activity=activity;
	}
	public final void onErrorResponse(VolleyError error) {
		activity.progressDialog.cancel();
		LogUtils.error("---volley-error---",
				error.toString());
		Toast.makeText(activity,
				ErrorMessages.getErrorMessage(error, activity),
				Toast.LENGTH_SHORT).show();

	}

};
