/*
 * When the staggered grid asks for more items, it logs the trigger and starts a new NewestLoadTask
 * for the fragment. Each call starts another task.
 */
package com.veltaria.comicfans.ui.main;

import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.widget.StaggeredGridView.OnLoadMoreListener;

final class NewestLoadMoreListener implements OnLoadMoreListener {
    final NewestFragment fragment;

    NewestLoadMoreListener(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }

    @Override
    public final void onLoadMore() {
        LogUtils.debug("loadmore", "triggered");
        new NewestLoadTask(this.fragment).execute();
    }
}
