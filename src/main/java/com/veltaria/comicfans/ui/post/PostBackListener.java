/*
 * Click listener that hands the click to PostActivity.back.
 */
package com.veltaria.comicfans.ui.post;

import android.view.View;

final class PostBackListener implements View.OnClickListener {

	final PostActivity activity;

	PostBackListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.back();
	}
}
