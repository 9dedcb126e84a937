/*
 * Handles the positive button of the delete confirmation dialog for PersonalActiveFragment. It
 * shows the fragment's progress dialog, records which row is being deleted, and queues a
 * deleteWeibo request carrying that row's feed id through the shared Volley queue. The fragment's
 * deleteListener or errorListener receives the result.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认删除监听器
 */
final class ActiveDeleteClickListener implements DialogInterface.OnClickListener {
	final PersonalActiveFragment fragment;
	/**
	 * Index into fragment.activeList, fixed when the dialog was built. It must still point at the
	 * same entry when the button is pressed.
	 */
	private final int position;
	ActiveDeleteClickListener(PersonalActiveFragment personalActiveFragment, int i) {
		fragment = personalActiveFragment;
		position = i;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// 删除此条动态
		fragment.progressDialog.show();
		// Stored before the request is queued, so the row index is still available when the reply
		// arrives.
		fragment.lastPosition=position;
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", fragment.activeList.get(position).getFeedId());
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.deleteWeibo(params,
				fragment.deleteListener, fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(request);
	}
}
