/*
 * Starts a LoadActivesTask for the grid fragment each time the staggered grid asks for more
 * entries, logging the trigger first.
 */
package com.veltaria.comicfans.ui.main;

import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.widget.StaggeredGridView.OnLoadMoreListener;

final class StaggeredLoadMoreListener implements OnLoadMoreListener {
	final ActiveFragment2 fragment;
	StaggeredLoadMoreListener(ActiveFragment2 fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onLoadMore() {
		LogUtils.debug("loadmore",
				"triggered");
		// A new task is built each time, because an AsyncTask instance can run only once.
		new LoadActivesTask(fragment).execute();
	}

};
