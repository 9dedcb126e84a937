/*
 * Shared error callback for the list, follow and unfollow requests. It dismisses the progress
 * dialog and, while the fragment is attached, ends the pull-to-refresh animation and toasts a
 * message built from the Volley error.
 */
package com.veltaria.comicfans.ui.nearby;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class NearbyErrorListener implements
		Response.ErrorListener {
	final NearbyFragment fragment;

	NearbyErrorListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		// The dialog is cancelled even when the fragment is detached, so it is not left showing
		// after a failure.
		if (fragment.progressDialog != null) {
			fragment.progressDialog.cancel();
		}
		// getActivity() is null once detached, so the instanceof check fails and nothing more runs.
		if (fragment.getActivity() instanceof MainActivity) {
			fragment.listView.onRefreshComplete();
			// 打印错误日志
			LogUtils.error("---volley-error---", error.toString());
			Toast.makeText(fragment.getActivity(),
					ErrorMessages.getErrorMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
		}
	}

}
