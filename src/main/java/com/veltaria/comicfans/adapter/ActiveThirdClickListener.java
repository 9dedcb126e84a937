/*
 * Forwards a click on a row's online layout to the adapter's ActiveActionListener as
 * onThirdAction, with the position captured at bind time.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ActiveThirdClickListener implements View.OnClickListener {

	private final int position;
    final ActiveAdapter2 adapter;

	ActiveThirdClickListener(ActiveAdapter2 activeadapter2, int position) {
		adapter = activeadapter2;
		this.position = position;
    }

	@Override
	public final void onClick(View v) {
		adapter.listener.onThirdAction(position);
    }
}
