/*
 * Pair of callbacks that PullToRefreshBase chooses between by the end that was pulled: top or
 * bottom.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.view.View;

/**
 * Separate callbacks for a pull down at the start and a pull up at the end.
 */
public interface OnRefreshListener2<V extends View> {
	void onPullDownToRefresh();

	void onPullUpToRefresh();
}
