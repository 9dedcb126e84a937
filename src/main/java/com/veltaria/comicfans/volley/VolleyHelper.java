/*
 * Holds one lazily created Volley RequestQueue that all callers share through getInstance, so
 * requests and image loads go through a single queue and can be cancelled together. The queue is
 * built on first use by add or getRequestQueue, so calling cancelAll before then does nothing.
 */
package com.veltaria.comicfans.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyHelper
{

	private Context context;
	private RequestQueue requestQueue;
	/**
	 * The first getInstance call creates this object and fixes the Context used to build the
	 * queue; later calls ignore their context argument.
	 */
	private static VolleyHelper instance;
	
	//单例模式，所有Activity共用一个VolleyHelper对象，少新建对象，方便统一维护请求队列
	public VolleyHelper(Context context)
	{
		this.context = context;
	}
	public static synchronized VolleyHelper getInstance(Context context)
    {
        if (instance == null)
            instance = new VolleyHelper(context);
        
        
        return instance;
    }
    
	//添加网络请求到请求队列，注意此请求队列是全局的,所有网络请求都放在此队列中
    public final <T> void add(Request<T> request)
    {
    	//所有请求使用同一个Tag，可以通过cancelAll统一取消
        request.setTag("VolleyPatterns");
        //在请求队列为空的时候新建请求队列
        if (requestQueue == null)
        	requestQueue = Volley.newRequestQueue(this.context);
        //添加请求到请求队列中，开始处理此网络请求
        requestQueue.add(request);
    }
    //图片请求也用这个全局队列，不再各建一个
    public final RequestQueue getRequestQueue()
    {
        if (requestQueue == null)
        	requestQueue = Volley.newRequestQueue(this.context);
        return requestQueue;
    }
    /**
     * Every request sent through add carries the same tag, so cancelAll with that tag reaches all
     * of them, whatever tag they had before.
     */
    public final void cancelAll(Object tag)
    {
        if (requestQueue != null)
        	requestQueue.cancelAll(tag);
    }
}
