/*
 * Click handler that leaves the diggs-on-me screen through the activity's back() method.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class ZanMeBackClickListener implements View.OnClickListener {

	final ZanMeActivity activity;

	ZanMeBackClickListener(ZanMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.back();
	}
}
