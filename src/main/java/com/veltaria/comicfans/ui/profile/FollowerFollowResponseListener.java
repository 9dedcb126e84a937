/*
 * Parses a follow reply for FollowerActivity and always toasts the server's message, whether or
 * not the follow succeeded.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

/**
 * Reply to doFollow: on 200 the row at selectedPosition is marked followed.
 */
final class FollowerFollowResponseListener implements
		Response.Listener<JSONObject> {
	final FollowerActivity activity;

	FollowerFollowResponseListener(FollowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject response) {
		Log.i("---volley---", response.toString());
		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);
		switch (apiResponse.getCode()) {
		case 200:
			// selectedPosition is read when the reply arrives, so it must still index the tapped
			// row.
			activity.userList.get(activity.selectedPosition).setFollowing(1);
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		Toast.makeText(activity, apiResponse.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
