/*
 * Handles a successful ban-list response. It closes the progress dialog and parses the JSON into a
 * ContactPageResponse. On code 200 it copies every contact except the signed-in user into
 * searchResults and refreshes the adapter; on code 2002 it shows the empty-list toast.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ContactPageResponse;
import com.veltaria.comicfans.utils.UserInfoManager;

import org.json.JSONObject;

final class BanListResponseListener
		implements Response.Listener<JSONObject> {
	final UserChooseBanBanActivity activity;

	BanListResponseListener(UserChooseBanBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		ContactPageResponse contactPage = new ContactPageResponse();
		contactPage.parseResponse(json);
		// Only codes 200 and 2002 act here. Any other code, like 2002 after its toast, breaks out
		// to the raw JSON log at the end.
		switch (contactPage.getCode()) {
		default:
			break;

		case 2002:
			Toast.makeText(activity, R.string.white_list_empty, Toast.LENGTH_SHORT).show();
			break;

		case 200:
			if (contactPage.getContacts() != null) {
				activity.extraContacts = contactPage
						.getContacts();
				UserInfoManager.getInstance();
				String uid;
				if (UserInfoManager.readUserInfo(activity) != null) {
					UserInfoManager.getInstance();
					uid = UserInfoManager.readUserInfo(activity).getUserId();
				} else {
					// Without stored user info, the loop compares against uid "0", so a contact is
					// dropped only if its uid is exactly "0".
					uid = "0";
				}
				int i = 0;
				// skip the current user
				for (i = 0; i < activity.extraContacts.size(); i++) {
					if (!activity.extraContacts.get(i).getUid()
							.equals(uid))
						activity.searchResults
								.add(activity.extraContacts
										.get(i));
				}

				Log.e("size", activity.checkedContacts.size() + "");
				activity.adapter.notifyDataSetChanged();
				break;
			}
			// Reached only for code 200 with a null contact list. Returning here also skips the
			// JSON log below.
			return;
		}
		Log.i("---volley---", json.toString());
	}
}
