/*
 * Completes a feed deletion for PersonalActiveFragment2. It closes the progress dialog and parses
 * the JSON reply into an ApiResponse. Only for code 200 does it remove the row at lastPosition
 * from the static activeList, refresh the shared adapter and show a success toast. Any other code
 * leaves the list unchanged and shows no message.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

import com.android.volley.Response;

final class ActiveDeleteResponseListener implements Response.Listener<JSONObject> {
	final PersonalActiveFragment2 fragment;

	ActiveDeleteResponseListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Null-checked because the dialog may not exist. When it does exist, it is closed whatever
		// the reply code.
		if (fragment.progressDialog != null)
			fragment.progressDialog.cancel();
		Log.i("---delWeiBoListener---", response.toString());
		ApiResponse localApiResponse = new ApiResponse();
		localApiResponse.parseResponse(response);
		switch (localApiResponse.getCode()) {
		default:
			return;
		case 200:
			// Removal is by index, so the list must not have been reordered since lastPosition was
			// set.
			PersonalActiveFragment2.activeList.remove(fragment.lastPosition);
			PersonalActiveFragment2.activeAdapter.notifyDataSetChanged();
			Toast.makeText(fragment.getActivity(), R.string.success_del_news,
					Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
