/*
 * Opens the filter screen with the fragment's current filter indexes under request code 888, the
 * code NearbyFragment.onActivityResult handles. It is started from the host activity, so the
 * result arrives there first.
 */
package com.veltaria.comicfans.ui.nearby;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;

final class IntervalFilterClickListener implements
		View.OnClickListener {
	
	final NearbyFragment fragment;

	IntervalFilterClickListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		Intent data = new Intent(this.fragment.getActivity(), FilterActivity.class);
		data.putExtra("checkedIndexs", this.fragment.filterIndexes);
		this.fragment.getActivity().startActivityForResult(data, 888);
        this.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
