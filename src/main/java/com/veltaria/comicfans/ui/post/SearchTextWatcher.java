/*
 * Filters the contact list as the user types. Each change rebuilds pendingContacts from
 * allContacts by a case-insensitive name match, copies it into displayContacts and toggles
 * emptyView. An empty box restores the full list and hides emptyView.
 */
package com.veltaria.comicfans.ui.post;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.veltaria.comicfans.dto.ContactDTO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchTextWatcher
		implements TextWatcher {
	final UserChooseActivity activity;

	SearchTextWatcher(UserChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The whole box text is read instead of s. pendingContacts is cleared even when the box is
		// empty.
		String text = activity.searchEdit.getText().toString();
		this.activity.pendingContacts.clear();
		if (!TextUtils.isEmpty(text)) {
			try {
				// Quoting makes regex characters match literally. With find(), the lowercased query
				// matches anywhere in the lowercased name.
				String keyword = Pattern.quote(text.toLowerCase()) + ".*";
				Pattern pattern = Pattern.compile(keyword);
				Matcher matcher;

				for (int i = 0; i < activity.allContacts.size(); i++) {
					ContactDTO localContactDTO = activity.allContacts
							.get(i);
					matcher = pattern.matcher(localContactDTO
							.getUname().toLowerCase());
					// For example, the query "an" keeps "Dan" and "ANNA" but drops "Bob".
					if (matcher.find()) {
						activity.pendingContacts.add(localContactDTO);
					}
				}
				
				activity.displayContacts.clear();
				activity.displayContacts.addAll(activity.pendingContacts);
				activity.adapter.notifyDataSetChanged();

				if (activity.pendingContacts.size() == 0)
					activity.emptyView.setVisibility(View.VISIBLE);
				else {
					activity.emptyView.setVisibility(View.GONE);
				}
				
			} catch (Exception localException) {
			}
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.displayContacts.clear();
			activity.displayContacts.addAll(activity.allContacts);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
