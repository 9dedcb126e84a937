/*
 * Handles the contacts response on the friend search screen. It cancels the progress dialog if
 * there is one. On code 200 it switches from the search results to the contact list, drops the
 * signed-in user's own entry, installs a fresh ContactAdapter3, and shows either the contact count
 * or the invitation panel. Code 2002 only shows a toast saying there are no contacts.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ContactAdapter3;
import com.veltaria.comicfans.response.ContactPageResponse;
import com.veltaria.comicfans.utils.UserInfoManager;

import org.json.JSONObject;

final class SearchFriendsContactsListener implements Response.Listener<JSONObject> {
	final SearchFriendsActivity activity;
	SearchFriendsContactsListener(SearchFriendsActivity activity){
		this.activity=activity;
	}
	public final void onResponse(JSONObject response) {
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		ContactPageResponse response1 = new ContactPageResponse();
		response1.parseResponse(response);
		switch (response1.getCode()) {
		case 200:
			activity.titleText.setVisibility(View.GONE);
			activity.resultListView.setVisibility(View.GONE);
			activity.contactListView.setVisibility(View.VISIBLE);
			activity.contactList.clear();
			// If the contact list is null, contactList stays cleared, and friendContacts, the
			// adapter and both panels are left unchanged.
			if (response1.getContacts() != null) {
				activity.friendContacts = response1.getContacts();
				// When no user info is stored, uid stays "0", so only entries whose uid is "0" are
				// dropped.
				String uid = "0";
				if (UserInfoManager.getInstance().readUserInfo(activity) != null)
					uid = UserInfoManager.getInstance()
							.readUserInfo(activity).getUserId();
				// leave out the signed-in user's own contact entry
				for (int i = 0; i < activity.friendContacts.size(); i++) {
					// The match is by string equality: uid "17" drops every contact whose uid is
					// "17", including duplicates.
					if (!activity.friendContacts.get(i).getUid()
							.equals(uid)) {
						activity.contactList.add(activity.friendContacts
								.get(i));
					}
				}

				// A new adapter is built over contactList on every success instead of notifying
				// the old one.
				activity.contactAdapter = new ContactAdapter3(activity,
						activity.contactList, null);
				activity.contactListView.setAdapter(activity.contactAdapter);

				// An empty filtered list shows the invitation layout instead of the count. This
				// includes a list whose only contact was the user.
				if (activity.contactList.size() == 0) {
					activity.findViewById(R.id.contactNumber).setVisibility(
							View.GONE);
					activity.findViewById(R.id.intivationLayout).setVisibility(
							View.VISIBLE);
				} else {
					activity.findViewById(R.id.contactNumber).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.intivationLayout).setVisibility(
							View.GONE);
				}
			}
			break;
		case 2002:
			Toast.makeText(activity, R.string.star_lis_empty_no_contacts,
					Toast.LENGTH_SHORT).show();
			break;

		}
		Log.i("---volley---", response.toString());
	}

};
