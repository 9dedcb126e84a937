/*
 * Opens ActiveInfoActivity2 for a row tapped in PersonalActiveFragment2's list. It passes the feed
 * id as feed_id, uses request code 0 and plays the custom open animation.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class ActiveListItemClickListener implements
		AdapterView.OnItemClickListener {
	final PersonalActiveFragment2 fragment;

	ActiveListItemClickListener(PersonalActiveFragment2 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.getActivity(), ActiveInfoActivity2.class);
		// The adapter position is one ahead of activeList, so position 1 maps to index 0. Position
		// must therefore be at least 1 to stay in range.
		int feedId = PersonalActiveFragment2.activeList.get(position - 1)
				.getFeedId();
		i.putExtra("feed_id", feedId);
		fragment.getActivity().startActivityForResult(i, 0);
		fragment.getActivity().overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
