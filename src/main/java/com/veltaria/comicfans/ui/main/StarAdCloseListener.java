package com.veltaria.comicfans.ui.main;

import android.view.View;

final class StarAdCloseListener implements View.OnClickListener {
	final StarFragment fragment;
	StarAdCloseListener(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// headerLayout is static on StarFragment, not taken from this instance.
		StarFragment.headerLayout.setVisibility(View.GONE);
	}

};
