/*
 * Handles a failed profile request for ProfileFragment. It closes the progress dialog when there
 * is one, logs the error, and shows the message from ErrorMessages. The profile views keep
 * whatever they showed before.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.veltaria.comicfans.volley.ErrorMessages;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileErrorListener implements Response.ErrorListener {
	final ProfileFragment fragment;

	ProfileErrorListener(ProfileFragment profilefragment) {
		fragment = profilefragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fragment.progressDialog != null)
			fragment.progressDialog.cancel();
		Log.i("---volley-error---", error.toString());
		Toast.makeText(fragment.getActivity(),
				ErrorMessages.getErrorMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();
	}
}
