/*
 * Handles the unfollow reply: on code 200 it clears the follow flag of the row at the fragment's
 * clickedPosition, redraws the list and shows a fixed success string.
 */
package com.veltaria.comicfans.ui.nearby;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class UnfollowResponseListener implements
		Response.Listener<JSONObject> {
	final NearbyFragment fragment;

	UnfollowResponseListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// 打印响应结果
		Log.i("---volley---", response.toString());

		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);

		// Unlike the follow reply, the server message is toasted only on failure; success uses the
		// local string.
		switch (apiResponse.getCode()) {
		case 200:
			this.fragment.nearbyList.get(this.fragment.clickedPosition)
					.setFollowing(0);
			this.fragment.adapter.notifyDataSetChanged();
			// 显示Toast信息
			Toast.makeText(this.fragment.getActivity(), R.string.unfollow_successfully,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			// 显示Toast信息
			Toast.makeText(this.fragment.getActivity(), apiResponse.getMessage(),
					Toast.LENGTH_SHORT).show();
			break;
		}

	}

}
