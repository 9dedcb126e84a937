/*
 * Reloads WorkActivity's list when the grid is pulled from the top, sending the same list request
 * as onCreate and handing the reply to the activity's listResponseListener and errorListener.
 */
package com.veltaria.comicfans.ui.rank;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.util.HashMap;
import java.util.Map;

final class WorkRefreshListener implements OnRefreshListener<StaggeredGridView> {
    final WorkActivity activity;

    WorkRefreshListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        // Set before sending so that WorkListResponseListener clears activeList and the refreshed
        // batch replaces what was shown.
        activity.refreshing = true;
        Map<String,Object> param = new HashMap<String, Object>();
        // count with the same page size as the first load, and the same pid.
        param.put("count", activity.pageSize);
        param.put("pid", activity.getIntent().getIntExtra("pid", 0));
        CookieJsonRequest request = ApiRequests.getZuopinList(param, activity.listResponseListener, activity.errorListener);
        VolleyHelper.getInstance(activity).add(request);
    }
}
