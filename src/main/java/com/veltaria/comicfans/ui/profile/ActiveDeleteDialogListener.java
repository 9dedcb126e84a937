/*
 * Confirms deletion of one feed in PersonalActiveFragment2. It shows the progress dialog, saves
 * the row index in lastPosition, and sends a deleteWeibo request with that feed's id. The id is
 * read from the static activeList shared by that fragment class, so position must index that list.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除动态确认框按钮
 */
final class ActiveDeleteDialogListener implements DialogInterface.OnClickListener {
	final PersonalActiveFragment2 fragment;
	private final int position;

	ActiveDeleteDialogListener(PersonalActiveFragment2 fragmentactive, int i) {
		fragment = fragmentactive;
		position = i;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//删除此条动态
		fragment.progressDialog.show();
		// Saved before the network call because the row index is needed again after this listener
		// has returned.
		fragment.lastPosition=position;
		final Map<String, Object> params = new HashMap<String, Object>();
		// Only the feed id goes to the server. This listener leaves the list itself unchanged.
		params.put("id", PersonalActiveFragment2.activeList
				.get(position).getFeedId());
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.deleteWeibo(params,
				fragment.deleteListener, fragment.errorListener);
		VolleyHelper.getInstance(fragment.getActivity()).add(request);
	}

}
