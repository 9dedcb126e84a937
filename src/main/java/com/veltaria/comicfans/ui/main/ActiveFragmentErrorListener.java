/*
 * Handles a failed request for the list fragment. It ends the pull-to-refresh state of feedList,
 * logs the Volley error and shows a short toast with a message derived from that error.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class ActiveFragmentErrorListener implements Response.ErrorListener {
	final ActiveFragment fragment;
	ActiveFragmentErrorListener(ActiveFragment fragment){
		this.fragment=fragment;
	}
	public final void onErrorResponse(VolleyError error) {
		fragment.feedList.onRefreshComplete();
		LogUtils.error("---volley-error---",
				error.toString());
		Toast.makeText(fragment.getActivity(),
				ErrorMessages.getErrorMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();

	}

};
