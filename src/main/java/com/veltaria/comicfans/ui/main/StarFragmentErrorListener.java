/*
 * Handles a failed star list request. It cancels the progress dialog without a null check, ends
 * the pull-to-refresh state of starList, logs the Volley error and shows a short toast derived
 * from it.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class StarFragmentErrorListener implements Response.ErrorListener {
	final StarFragment fragment;
	StarFragmentErrorListener(StarFragment fragment){
		this.fragment=fragment;
	}
	public final void onErrorResponse(VolleyError error) {
		fragment.progressDialog.cancel();
		fragment.starList.onRefreshComplete();
		LogUtils.error("---volley-error---",
				error.toString());
		Toast.makeText(fragment.getActivity(),
				ErrorMessages.getErrorMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();
	}

};
