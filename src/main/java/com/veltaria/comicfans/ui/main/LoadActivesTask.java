package com.veltaria.comicfans.ui.main;

import android.os.AsyncTask;
import android.view.View;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues one page request for the feed. The response arrives in the fragment's listeners, not in
 * onPostExecute.
 */
public final class LoadActivesTask extends AsyncTask<Object, Object, Object>
{   
    final ActiveFragment2 fragment ;
    
    public LoadActivesTask(ActiveFragment2 fragment)
    {
        super() ;
        this.fragment = fragment ;
    }
    
    private Void requestPage()
    {
        
        try
        {
            // Cleared before queuing, so the first-load state ends even if queuing then throws.
            fragment.firstLoad = false ;
            
            Map<String, Object> params = new HashMap<String, Object>();
            // The page starts from pageIndex and asks for pageSize items.
            params.put("max_id", fragment.pageIndex ) ;
            params.put("count", fragment.pageSize);
            
            CookieJsonRequest request = ApiRequests.getActiveList(params, fragment.feedListener, fragment.errorListener);
            VolleyHelper.getInstance(fragment.getActivity()).add(request);
            
        }
        catch(Exception ex)
        {
            // errors while queueing the request are ignored
        }

        // Always null, so onPostExecute only ever gets null.
        return null;
    }
    
    
    
    @Override
    protected final Object doInBackground(Object... params)
    {
        return requestPage() ;
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        // a view is touched on the main thread only
        fragment.footerView.setVisibility(View.VISIBLE);
    }
    
}
