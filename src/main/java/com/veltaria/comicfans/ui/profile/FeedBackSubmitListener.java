/*
 * Handles the reply to a feedback submission. It cancels any progress dialog, toasts the server's
 * message whatever the code is, and closes the screen only when the code is 200.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class FeedBackSubmitListener implements Response.Listener<JSONObject> {
	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		Log.i("---volley---", response.toString());
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);
		Toast.makeText(activity, apiResponse.getMessage(),
				Toast.LENGTH_SHORT).show();
		// Any other code keeps the activity open, so the user can submit again.
		if (apiResponse.getCode() == 200) {
			activity.back();
		}
	}
}
