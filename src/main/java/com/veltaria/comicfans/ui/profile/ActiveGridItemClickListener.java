/*
 * Opens ActiveInfoActivity2 for the tapped row of PersonalActiveFragment2. It passes only the feed
 * id, read from the static activeList, starts the activity for a result with request code 0, and
 * plays the shared open animation.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class ActiveGridItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalActiveFragment2 fragment;

	ActiveGridItemClickListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.getActivity(), ActiveInfoActivity2.class);
		int feedId = PersonalActiveFragment2.activeList.get(position).getFeedId();
		i.putExtra("feed_id", feedId);
		// Here position is used directly as the list index, unlike ActiveListItemClickListener,
		// which subtracts one.
		fragment.getActivity().startActivityForResult(i, 0);
		fragment.getActivity().overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
