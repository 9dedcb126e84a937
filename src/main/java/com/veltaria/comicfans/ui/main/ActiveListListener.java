/*
 * Receives the paged activity-feed reply for ActiveFragment and always ends the pull-to-refresh
 * animation first. On code 200 it replaces the fragment's list when firstLoad is set, or appends
 * to it otherwise. It then records the last item's feed id in pageIndex as the cursor for the next
 * page, refreshes the adapter and stamps the refresh header with the current date and time. Other
 * codes only stop the animation.
 */
package com.veltaria.comicfans.ui.main;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class ActiveListListener implements Response.Listener<JSONObject>
{
    final ActiveFragment fragment;
    
    ActiveListListener(ActiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        //取消刷新动画
        fragment.feedList.onRefreshComplete();
        
        // A fresh response object is built for each reply, so no parsed state carries over between
        // pages.
        ActiveListResponse activeListResponse =
                new ActiveListResponse();
        // 解析返回数据
        activeListResponse.parseResponse(response);
        // 判断返回是否成功，并作相应处理
        switch (activeListResponse.getCode())
        {
        // 成功
        case 200:
            List<ActiveDTO> activeList = activeListResponse.getActives();
            // firstLoad marks a reply that starts a new list; without the clear, a refresh would
            // repeat items already shown. The flag is not reset here.
            if (fragment.firstLoad)
            {
                fragment.activeList.clear();
            }
            fragment.activeList.addAll(activeList);
            int size = fragment.activeList.size();
            // pageIndex becomes the feed id of the last item. For example, items ending with feed
            // id 80 leave 80. An empty list keeps the old one.
            if (size > 0)
            {
                fragment.pageIndex = fragment.activeList.get(size - 1).getFeedId();
            }
            fragment.adapter.notifyDataSetChanged();
            // The timestamp label is cosmetic, so any failure while formatting it or reaching the
            // loading layout is swallowed and the list update still stands.
            try
            {
                //更新最后刷新时间
                String label = DateUtils.formatDateTime(fragment.getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                fragment.feedList.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
            catch (Exception e)
            {
                // 忽略错误
            }
            break;
            default:
                break;
        }
    }
}
