/*
 * Handles the follow request's reply: on code 200 it marks the row at the fragment's
 * clickedPosition as followed and redraws the list.
 */
package com.veltaria.comicfans.ui.nearby;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class FollowResponseListener implements
		Response.Listener<JSONObject> {
	final NearbyFragment fragment;

	FollowResponseListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(JSONObject response) {
		// 打印响应结果
		Log.i("---volley---", response.toString());

		ApiResponse apiResponse = new ApiResponse();
		apiResponse.parseResponse(response);

		// The server message is toasted for every code, success included; only 200 changes the
		// row.
		switch (apiResponse.getCode()) {
		case 200:
			this.fragment.nearbyList.get(this.fragment.clickedPosition)
					.setFollowing(1);
			this.fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// 显示Toast信息
		Toast.makeText(this.fragment.getActivity(), apiResponse.getMessage(),
				Toast.LENGTH_SHORT).show();
	}

}
