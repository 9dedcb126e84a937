/*
 * Shows the results of a works search. On code 200 it hides the notification panel and empties
 * works. An empty result then shows the invitation panel. Otherwise it fills works, binds a new
 * ActiveAdapter3 to the grid and shows the count.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class SearchWorkSuccessListener implements Response.Listener<JSONObject> {
	final SearchWorkActivity activity;
	SearchWorkSuccessListener(SearchWorkActivity activity){
		this.activity=activity;
	}
	public final void onResponse(JSONObject response) {
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		ActiveListResponse response1 = new ActiveListResponse();
		response1.parseResponse(response);
		switch (response1.getCode()) {
		case 200:
			List<ActiveDTO> actives = response1.getActives();
			activity.findViewById(R.id.notificationLayout)
					.setVisibility(View.GONE);

			// works is cleared before the null check, and the grid told so. A null list leaves it
			// empty.
			activity.works.clear();
			activity.worksAdapter.notifyDataSetChanged();
			// A null list skips both panel toggles and leaves them as they were.
			if (actives != null) {
				if (actives.size() == 0) {
					activity.findViewById(R.id.contactNumber).setVisibility(
							View.GONE);
					activity.findViewById(R.id.intivationLayout).setVisibility(
							View.VISIBLE);
					// an empty result is not logged
					return;
				} else {
					activity.findViewById(R.id.contactNumber).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.intivationLayout).setVisibility(
							View.GONE);
					activity.works.addAll(actives);
					// The new adapter replaces worksAdapter, so later notifications go to it
					// rather than to the one notified above.
					activity.worksAdapter = new ActiveAdapter3(activity,
							activity.works);
					activity.worksGrid.getRefreshableView()
							.setAdapter(activity.worksAdapter);

				}
			}

			break;
		}
		Log.i("---volley---", response.toString());
	}

};
