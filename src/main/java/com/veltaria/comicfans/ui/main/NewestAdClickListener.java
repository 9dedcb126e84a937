package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;

/**
 * Opens the ad screen with AppState.newLink. The value is read at click time, not when the
 * listener is built.
 */
final class NewestAdClickListener implements View.OnClickListener {
	final NewestFragment fragment;
	NewestAdClickListener(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		
		Intent intent = new Intent(fragment.getActivity(),
				AdActivity.class);
		intent.putExtra("url", AppState.newLink);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);

	}

};
