/*
 * Reports a failed Volley request for PersonalActiveFragment3 by logging the error and showing the
 * message ErrorMessages derives from it. No progress dialog or list state is touched.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.Toast;

import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActiveListErrorListener implements Response.ErrorListener {
	final PersonalActiveFragment3 fragment;

	ActiveListErrorListener(PersonalActiveFragment3 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtils.error("---volley-error---", error.toString());
		Toast.makeText(fragment.getActivity(),
				ErrorMessages.getErrorMessage(error, fragment.getActivity()),
				Toast.LENGTH_SHORT).show();
	}
}
