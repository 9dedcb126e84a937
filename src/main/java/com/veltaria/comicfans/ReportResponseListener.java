/*
 * Handles the report server's reply: it closes the progress dialog, parses the JSON into an
 * ApiResponse and branches on its code.
 */
package com.veltaria.comicfans;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

//举报筛查返回
final class ReportResponseListener implements Response.Listener<JSONObject> {
	final ReportActivity activity;

	ReportResponseListener(ReportActivity reportActivity) {
		this.activity = reportActivity;
	}

	@Override
	public final void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		Log.i("---volley---", response.toString());
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);
		switch (apiResponse.getCode()) {
		// Code 200 thanks the user and closes the report screen; any other code shows the server's
		// message and leaves the screen open for another try.
		case 200:
			Toast.makeText(activity, "举报已提交，半半因你更美好。", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
			break;

		default:
			Toast.makeText(activity, apiResponse.getMessage(),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
