/*
 * Forwards a click on a row's comment layout to the adapter's ActiveActionListener as
 * onSecondAction, with the position captured at bind time.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ActiveSecondClickListener implements View.OnClickListener {

	private final int position;
    final ActiveAdapter2 adapter;

	ActiveSecondClickListener(ActiveAdapter2 activeadapter2, int position) {
		adapter = activeadapter2;
		this.position = position;
    }

	@Override
	public final void onClick(View v) {
		adapter.listener.onSecondAction(position);
    }
}
