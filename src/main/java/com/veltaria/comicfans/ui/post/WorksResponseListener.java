/*
 * Fills the suggestion list from a works-search reply.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.HotWorkDTO;
import com.veltaria.comicfans.response.HotWorkResponse;

import org.json.JSONObject;

final class WorksResponseListener implements Response.Listener<JSONObject> {
	final ZuoPinActivity activity;
	WorksResponseListener(ZuoPinActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(JSONObject jo) {
		HotWorkResponse result = new HotWorkResponse();
		result.parseResponse(jo);
		int code = result.getCode();
		// hotWorks is replaced for every reply, before the code is checked.
		activity.hotWorks = result.getHotWorks();
		switch(code){
		case 200:
			// Only code 200 rebuilds the suggestions, adding each work that has a name; other
			// codes leave the list as it was.
			activity.suggestionAdapter.clear();
			for (HotWorkDTO item : result.getHotWorks()) {
				if (item.getPname() != null) {
					activity.suggestionAdapter.add(item.getPname());
				}
			}
			activity.suggestionAdapter.notifyDataSetChanged();
			break;
		}
		Log.i("---volley---", jo.toString() + "");
	}

}
