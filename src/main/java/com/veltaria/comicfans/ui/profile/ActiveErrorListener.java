/*
 * Handles a failed Volley request for PersonalActiveFragment2 while it sits in HomePageActivity.
 * It closes the progress dialog, ends the pull-to-refresh animation, logs the error and shows the
 * readable message ErrorMessages builds. The dialog and the refresh animation are reset together,
 * since either may be showing.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.Toast;

import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActiveErrorListener implements Response.ErrorListener {
	final PersonalActiveFragment2 fragment;

	ActiveErrorListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A null or different host activity skips all UI work, so a detached fragment gets no
		// toast.
		if (fragment.getActivity() instanceof HomePageActivity) {
			fragment.progressDialog.cancel();
			fragment.refreshListView.onRefreshComplete();
			LogUtils.error("---volley-error---", error.toString());
			Toast.makeText(fragment.getActivity(),
					ErrorMessages.getErrorMessage(error, fragment.getActivity()),
					Toast.LENGTH_SHORT).show();
		}
	}
}
