/*
 * Click handler that leaves the comments screen through the activity's own back() method.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class CommentMeBackClickListener implements View.OnClickListener {

	final CommentMeActivity activity;

	CommentMeBackClickListener(CommentMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.back();
	}
}
