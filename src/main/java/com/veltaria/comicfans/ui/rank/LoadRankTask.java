/*
 * Builds and queues a Volley request for one page of the list shown by WorkActivity, off the main
 * thread. It reads the paging values from the activity and passes them as max_id (lastFeedId),
 * count (pageSize) and pid (an intent extra). The reply goes to the activity's
 * listResponseListener or errorListener.
 */
package com.veltaria.comicfans.ui.rank;

import android.os.AsyncTask;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public final class LoadRankTask extends AsyncTask
{
    final WorkActivity activity;

    public LoadRankTask(WorkActivity activity)
    {
        this.activity = activity;
    }

    private Void fetchRank()
    {
        try
        {
            // This runs before the request is built, so the activity's refreshing flag is false
            // even if building or queueing then throws.
            activity.refreshing = false;

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("max_id", activity.lastFeedId);
            params.put("count", activity.pageSize);
            // pid falls back to 0 when the launching intent carries no such extra.
            params.put("pid", activity.getIntent().getIntExtra("pid",0));
            CookieJsonRequest request = ApiRequests.getZuopinList(params,
                    activity.listResponseListener, activity.errorListener);
            VolleyHelper.getInstance(activity).add(request);
        }
        catch (Exception e)
        {
        }
        // This always returns null, so onPostExecute gets null; list data reaches the activity
        // only through the listeners passed above.
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return fetchRank();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
