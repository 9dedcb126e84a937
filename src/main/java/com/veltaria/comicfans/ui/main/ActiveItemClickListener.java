/*
 * Opens the detail screen for a tapped entry of the list fragment, records which entry was chosen
 * and passes its feed id.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;

final class ActiveItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveFragment fragment;
	ActiveItemClickListener(ActiveFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter position is shifted down by one before it indexes activeList, so position 3
		// maps to index 2.
		fragment.selectedPosition=position-1;
		Intent intent = new Intent(fragment.getActivity(),
				ActiveInfoActivity2.class);
		intent.putExtra("feed_id", (fragment.activeList.get(position - 1)
				.getFeedId()));
		// The screen is started for a result with request code 0, so the host activity receives
		// its outcome.
		fragment.getActivity().startActivityForResult(intent, 0);
		fragment.getActivity().overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);
	}

};
