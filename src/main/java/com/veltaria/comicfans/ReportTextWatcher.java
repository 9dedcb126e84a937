/*
 * Keeps the report screen's counter in step with the reason field; only onTextChanged does work.
 */
package com.veltaria.comicfans;

import android.text.Editable;
import android.text.TextWatcher;

//举报筛查变动
final class ReportTextWatcher implements TextWatcher {
	final ReportActivity activity;

	ReportTextWatcher(ReportActivity reportActivity) {
		this.activity = reportActivity;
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
		// Uses the whole text length, not the change count; 25 characters against a limit of 140
		// shows 115, and beyond 140 the number goes negative.
		int remainingCount = activity.maxLength - charsequence.length();
		String counterText = (new StringBuilder(String
				.valueOf(activity.getString(R.string.text_number_prefix)))).append(
				remainingCount).append(
				activity.getString(R.string.text_number_surfix)).toString();
		activity.counterView.setText(counterText);
	}
}
