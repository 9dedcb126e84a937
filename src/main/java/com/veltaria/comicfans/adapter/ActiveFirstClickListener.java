package com.veltaria.comicfans.adapter;

import android.view.View;

/**
 * Forwards a tap on the like layout. The position is fixed when the row is bound.
 */
final class ActiveFirstClickListener implements View.OnClickListener {

	private final int position;
    final ActiveAdapter2 adapter;

	ActiveFirstClickListener(ActiveAdapter2 activeadapter2, int i) {
		adapter = activeadapter2;
		position = i;
    }

	@Override
	public final void onClick(View v) {
		adapter.listener.onFirstAction(position);
    }
}
