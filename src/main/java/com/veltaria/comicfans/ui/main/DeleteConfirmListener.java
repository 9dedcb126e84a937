/*
 * Runs once deletion is confirmed. It shows the activity's progress dialog, sets weiboDeleted on
 * ActiveInfoActivity2, and queues a delete request built by ApiRequests that carries the feed id
 * from the activity's launch intent. The reply goes to the activity's deleteWeiboListener and
 * failures go to its errorListener.
 */
package com.veltaria.comicfans.ui.main;

import android.content.DialogInterface;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteClickListener listener;

    DeleteConfirmListener(DeleteClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // 显示进度框
        listener.popup.activity.progressDialog.show();
        // The flag is set before the request is sent, so it is already true whatever the request's
        // outcome.
        listener.popup.activity.weiboDeleted = true;
        // 设置请求参数
        Map<String, Object> params = new HashMap<String, Object>();
        // The id comes from the intent extra "feed_id", not from the feed object, so the launch
        // intent must carry extras or getExtras() returns null here.
        params.put("id", listener.popup.activity.getIntent().getExtras().getInt("feed_id"));
        // 准备请求对象
        com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.deleteWeibo(params, listener.popup.activity.deleteWeiboListener,
                listener.popup.activity.errorListener);
        // 加入请求队列
        VolleyHelper.getInstance(listener.popup.activity).add(request);
    }
}
