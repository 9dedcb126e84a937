package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;

/**
 * Opens the ad screen with AppState.starLink. The value is read at click time, not when the
 * listener is built.
 */
final class StarAdClickListener implements View.OnClickListener {
	final StarFragment fragment;
	StarAdClickListener(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		
		Intent intent = new Intent(fragment.getActivity(),
				AdActivity.class);
		intent.putExtra("url", AppState.starLink);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);

	}

};
