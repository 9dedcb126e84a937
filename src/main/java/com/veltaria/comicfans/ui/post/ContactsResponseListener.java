/*
 * Handles a successful contacts response for UserChooseActivity. It closes the progress dialog and
 * parses the JSON into a ContactPageResponse. On code 200 it adds the contacts to both
 * displayContacts and allContacts, leaving out any already in selectedContacts when the display
 * list is not empty.
 */
package com.veltaria.comicfans.ui.post;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ContactPageResponse;

import java.util.List;

import org.json.JSONObject;

final class ContactsResponseListener
		implements Response.Listener<JSONObject> {
	final UserChooseActivity activity;

	ContactsResponseListener(UserChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject json) {
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.cancel();
		}
		ContactPageResponse contactPage = new ContactPageResponse();
		contactPage.parseResponse(json);
		int code = contactPage.getCode();
		// A null contact list ends the method here, so no toast, adapter refresh or JSON log
		// happens, even for code 2002.
		if (contactPage.getContacts() != null) {
			Log.e("size", contactPage.getContacts().size() + "");
			switch (code) {
			default:
				break;

			case 2002:
				Toast.makeText(this.activity, R.string.white_list_empty, Toast.LENGTH_SHORT)
						.show();
				break;

			case 200:
				List<ContactDTO> contacts = contactPage
						.getContacts();
				// When displayContacts is empty, the list is added unfiltered. Otherwise, with
				// selected uid 7 and incoming uids 5, 7 and 9, the loop below removes 7 and
				// appends 5 and 9.
				if (this.activity.displayContacts.size() == 0) {
					this.activity.displayContacts.addAll(contactPage.getContacts());
					this.activity.allContacts.addAll(contactPage.getContacts());
				} else {
					// drop contacts that are already selected
					for (int i = 0; i < this.activity.selectedContacts.size(); i++) {
						for (int j = 0; j < contacts.size(); j++) {
							if (activity.selectedContacts.get(i).getUid().equals(contacts.get(j).getUid())) {
								contacts.remove(j);
								// The loop stops at the first match, so each selected contact
								// removes at most one incoming entry with its uid.
								break;
							}
						}
					}
					this.activity.displayContacts.addAll(contacts);
					this.activity.allContacts.addAll(contacts);
				}
				this.activity.adapter.notifyDataSetChanged();
				break;
			}
			Log.i("---volley---", json.toString());
		}
	}
}
