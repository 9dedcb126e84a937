/*
 * Hides NewestFragment's static headerLayout on click; the fragment reference this listener holds
 * is not used.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class NewestAdCloseListener implements View.OnClickListener {
	final NewestFragment fragment;
	NewestAdCloseListener(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		NewestFragment.headerLayout.setVisibility(View.GONE);
	}

};
