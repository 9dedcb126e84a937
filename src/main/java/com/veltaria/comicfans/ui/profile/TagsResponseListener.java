/*
 * Handles the tag list reply: it closes the progress dialog and, on code 200, adds the returned
 * tags to the activity's list.
 */
package com.veltaria.comicfans.ui.profile;

import com.android.volley.Response;
import com.veltaria.comicfans.response.TagsResponse;

import org.json.JSONObject;

final class TagsResponseListener implements Response.Listener<JSONObject> {

	final UserInfoEditActivity activity;

	TagsResponseListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		activity.progressDialog.cancel();
		TagsResponse response = new TagsResponse();
		response.parseResponse(json);
		switch (response.getCode()) {
			case 200:
				activity.tags.addAll(response.getTags());
				// When tagsNeedReload is set, it is cleared and the tag popup opens over tagLayout
				// with the tags just added.
				if (activity.tagsNeedReload) {
					activity.tagsNeedReload = false;
					new TagSelectPopup(activity, activity, activity.tagLayout);
				}
				break;
			default:
				break;
		}
	}

}
