package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.pulltorefresh.library.i;

/**
 * Keeps a reference to the activity and adds no methods.
 */
final class CommentMeScrollListener implements i {

	final CommentMeActivity activity;

	CommentMeScrollListener(CommentMeActivity activity) {
		this.activity = activity;
	}
}
