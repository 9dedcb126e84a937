/*
 * Holds the comments activity for scroll callbacks; it declares no methods of its own.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.pulltorefresh.library.OnScrollListener;

final class CommentMeScrollListener implements OnScrollListener {

	final CommentMeActivity activity;

	CommentMeScrollListener(CommentMeActivity activity) {
		this.activity = activity;
	}
}
