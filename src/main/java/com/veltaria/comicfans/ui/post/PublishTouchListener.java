/*
 * Touch listener that opens the soft keyboard through PublishedActivity.showSoftInput on every
 * touch, performs a click, then returns false so the view still handles the event.
 */
package com.veltaria.comicfans.ui.post;

import android.view.MotionEvent;
import android.view.View;

final class PublishTouchListener implements View.OnTouchListener {

	final PublishedActivity activity;

	PublishTouchListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.showSoftInput();
		v.performClick();
		return false;
	}
}
