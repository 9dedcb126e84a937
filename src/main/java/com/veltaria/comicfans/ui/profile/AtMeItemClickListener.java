/*
 * Opens the feed detail screen for a tapped mention, passes the item's feed id as the "feed_id"
 * extra and slides the new screen in.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class AtMeItemClickListener implements AdapterView.OnItemClickListener {

	final AtMeActiveFragment fragment;

	AtMeItemClickListener(AtMeActiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				ActiveInfoActivity2.class);
		// The list index is position - 1, so the row at position 1 reads dataList index 0.
		intent.putExtra("feed_id",
				fragment.dataList.get(position - 1).getFeedId());
		// The hosting activity starts the screen with request code 0, so the activity receives any
		// result, not this fragment.
		fragment.getActivity().startActivityForResult(intent, 0);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_to_right);
	}

}
