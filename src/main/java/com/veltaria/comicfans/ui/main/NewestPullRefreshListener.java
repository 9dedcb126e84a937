/*
 * On a pull-down refresh of the Newest grid, it sets the fragment's isFirstLoad flag and calls
 * loadTopFeeds. NewestRefreshListener reads that flag to decide whether to clear the feed list
 * before inserting new entries.
 */
package com.veltaria.comicfans.ui.main;

import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

final class NewestPullRefreshListener implements OnRefreshListener<StaggeredGridView> {
    final NewestFragment fragment;

    NewestPullRefreshListener(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<StaggeredGridView> pullToRefreshBase) {
        this.fragment.isFirstLoad = true;
        this.fragment.loadTopFeeds();
    }
}
