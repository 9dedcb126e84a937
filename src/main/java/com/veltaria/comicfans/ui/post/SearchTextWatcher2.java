/*
 * Runs a works search on every edit of the search box.
 */
package com.veltaria.comicfans.ui.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher2 implements TextWatcher {
	final ZuoPinActivity activity;
	SearchTextWatcher2(ZuoPinActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {		
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Old suggestions and any pending request are dropped first, so only the latest text's
		// reply fills the list.
		activity.suggestionAdapter.clear();
		if (activity.request != null) {
			activity.request.cancel();
		}
		// Empty text shows the search layout; any text shows the add layout and searches for the
		// whole current text.
		if (s.length() <= 0) {
			activity.searchLayout.setVisibility(View.VISIBLE);
			activity.addLayout.setVisibility(View.GONE);
		} else {
			activity.searchLayout.setVisibility(View.GONE);
			activity.addLayout.setVisibility(View.VISIBLE);
			ZuoPinActivity.searchWorks(activity, s.toString());
		}
		
	}
}
