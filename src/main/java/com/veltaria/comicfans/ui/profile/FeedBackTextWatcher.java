/*
 * Keeps the feedback counter label current. Only onTextChanged does any work: it rebuilds the
 * label from two string resources placed around the remaining count.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltaria.comicfans.R;

/**
 * Shows how many of maxLength characters are left.
 */
final class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {

	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int count) {
		// The full current length is used, not the changed span. For example, maxLength 200 with
		// 35 characters typed shows 165. The count goes negative if the text is longer than
		// maxLength.
		int remainingCount = activity.maxLength - charsequence.length();
		activity.counterView.setText(activity.getString(R.string.left) + remainingCount
				+ activity.getString(R.string.char_after_sub_counter));
	}
}
