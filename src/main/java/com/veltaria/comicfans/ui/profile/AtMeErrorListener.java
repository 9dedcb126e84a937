/*
 * Volley failure handler for the mentions fragment: it stops the pull-to-refresh spinner, logs the
 * error and shows a short toast built from it.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class AtMeErrorListener implements Response.ErrorListener {

	final AtMeActiveFragment fragment;

	AtMeErrorListener(AtMeActiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Any exception thrown by these steps is caught and dropped, so it never leaves this
		// callback.
		try {
			fragment.pullListView.onRefreshComplete();
			LogUtils.log("---volley-error---", error.toString());
			Toast.makeText(fragment.getActivity(),
					ErrorMessages.getErrorMessage(error, fragment.getActivity()),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e1) {
		}
	}
}
