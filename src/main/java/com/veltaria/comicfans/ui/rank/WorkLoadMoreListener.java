/*
 * Reacts to the grid reaching its load-more point by logging and starting a new LoadRankTask for
 * WorkActivity each time it fires.
 */
package com.veltaria.comicfans.ui.rank;

import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.widget.StaggeredGridView.OnLoadMoreListener;

final class WorkLoadMoreListener implements OnLoadMoreListener {
    final WorkActivity activity;

    WorkLoadMoreListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        LogUtils.debug("loadmore", "triggered");
        LoadRankTask task = new LoadRankTask(activity);
        task.execute();
    }
}
