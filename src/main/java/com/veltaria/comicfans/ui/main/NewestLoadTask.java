package com.veltaria.comicfans.ui.main;

import android.os.AsyncTask;
import android.view.View;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues one request for the next page of the public timeline. The Volley listeners on the
 * fragment handle the response.
 */
public final class NewestLoadTask extends AsyncTask<Object, Object, Object> {
	final NewestFragment fragment;

	public NewestLoadTask(NewestFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clears the first-load flag and queues the request (onPreExecute shows the footer). It
	 * returns null in every case.
	 */
	private Void requestFeed() {
		try {
			fragment.isFirstLoad = false;

			Map<String, Object> params = new HashMap<String, Object>();
			// Each page starts from fragment.maxId as max_id and asks for pageSize
			// entries.
			params.put("max_id", fragment.maxId);
			params.put("count", fragment.pageSize);
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
					.getPublicTimeline(
							params, fragment.feedListListener,
							fragment.actionErrorListener);

			VolleyHelper.getInstance(fragment.getActivity()).add(request);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestFeed();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// a view is touched on the main thread only
		fragment.footerView.setVisibility(View.VISIBLE);
	}
}
