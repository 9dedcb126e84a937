package com.veltaria.comicfans.ui.post;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ContactPageResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adds one page of contacts. The dialog is closed before parsing, so it closes even when nothing
 * is shown.
 */
final class ContactsResponseListener
		implements Response.Listener {
	final UserChooseActivity activity;

	ContactsResponseListener(UserChooseActivity param) {
		activity = param;
	}

	@Override
	public final void onResponse(Object param) {
		JSONObject localJSONObject = (JSONObject) param;
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.cancel();
		}
		ContactPageResponse localContactPageResponse = new ContactPageResponse();
		localContactPageResponse.parseResponse(localJSONObject);
		int code = localContactPageResponse.getCode();
		// When contacts are null, nothing is shown or logged, code 2002 included.
		if (localContactPageResponse.getContacts() != null) {
			Log.e("size", localContactPageResponse.getContacts().size() + "");
			switch (code) {
			default:
				break;

			case 2002:
				Toast.makeText(this.activity, R.string.white_list_empty, Toast.LENGTH_SHORT)
						.show();
				break;

			case 200:
				ArrayList<ContactDTO> localArrayList = new ArrayList<ContactDTO>();
				List<ContactDTO> localList = localContactPageResponse
						.getContacts();
				// The first page goes in as it is. Later pages drop contacts whose uid is already
				// in selectedContacts.
				if (this.activity.displayContacts.size() == 0) {
					this.activity.displayContacts.addAll(localContactPageResponse.getContacts());
					this.activity.allContacts.addAll(localContactPageResponse.getContacts());
				} else {
					// drop contacts that are already selected
					for (int i = 0; i < this.activity.selectedContacts.size(); i++) {
						for (int j = 0; j < localList.size(); j++) {
							if (((ContactDTO) activity.selectedContacts.get(i)).getUid().equals(localList.get(j).getUid())) {
								// Breaking right after remove keeps j valid, and each selected
								// contact removes at most one match.
								localList.remove(j);
								break;
							}
						}
					}
					this.activity.displayContacts.addAll(localList);
					this.activity.allContacts.addAll(localList);
				}
				this.activity.adapter.notifyDataSetChanged();
				break;
			}
			Log.i("---volley---", localJSONObject.toString());
		}
	}
}
