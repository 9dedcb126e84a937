/*
 * Click listener that closes the owning PhotoActivity and leaves the photo lists as they are.
 */
package com.veltaria.comicfans.ui.post;

import android.view.View;

final class PhotoCloseListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoCloseListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
