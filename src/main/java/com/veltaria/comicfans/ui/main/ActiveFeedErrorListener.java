/*
 * Handles a failed feed request for the grid fragment. It ends the pull-to-refresh state, hides
 * the load-more footer, logs the error and shows a short toast with a message derived from the
 * Volley error.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class ActiveFeedErrorListener implements Response.ErrorListener {
	final ActiveFragment2 fragment;
	ActiveFeedErrorListener(ActiveFragment2 fragment){
		this.fragment=fragment;
	}
	public final void onErrorResponse(VolleyError error) {
		fragment.feedGrid.onRefreshComplete();
		// The footer is hidden so that a failed load-more does not leave its indicator showing.
		fragment.footerView.setVisibility(View.GONE);
		LogUtils.error("---volley-error---",
				error.toString());
		Toast.makeText(fragment.getActivity(),
				ErrorMessages.getErrorMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();
	}

};
