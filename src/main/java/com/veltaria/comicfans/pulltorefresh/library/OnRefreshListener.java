/*
 * Single callback that PullToRefreshBase calls on a release past the threshold, at either end.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.view.View;

/**
 * One callback for a pull in either direction.
 */
public interface OnRefreshListener<V extends View> {
	void onRefresh(PullToRefreshBase<V> refreshView);
}
