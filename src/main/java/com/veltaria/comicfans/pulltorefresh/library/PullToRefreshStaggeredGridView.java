/*
 * Wraps a StaggeredGridView and changes how a release is reported. A footer release goes to the
 * grid's loadMore when the grid has a load-more listener. Every other release goes to the base
 * listeners, and a header release first calls the grid's cancelLoadMore.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.veltaria.comicfans.widget.StaggeredGridView.OnLoadMoreListener;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

/**
 * Pull-to-refresh around a StaggeredGridView. A pull up at the end loads more through the grid's
 * load-more listener when one is set.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

	public PullToRefreshStaggeredGridView(Context context) {
		super(context);
	}

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
		return new StaggeredGridView(context, attrs);
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		refreshableView.setOnLoadMoreListener(listener);
	}

	@Override
	protected void callRefreshListener() {
		// For example, a footer release with a load-more listener set calls loadMore and no
		// refresh listener. onRefreshComplete is still needed to hide the footer and clear the
		// refreshing state.
		if (currentMode == Mode.PULL_FROM_END && refreshableView.getOnLoadMoreListener() != null) {
			refreshableView.loadMore();
		} else {
			if (currentMode != Mode.PULL_FROM_END)
				refreshableView.cancelLoadMore();
			super.callRefreshListener();
		}
	}
}
