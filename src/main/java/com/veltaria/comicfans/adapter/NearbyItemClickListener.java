/*
 * On click, sends the captured position, plus the user id and following value read from the
 * adapter's nearby list at that moment, to its OnNearbyActionListener.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class NearbyItemClickListener implements View.OnClickListener {

	private final int position;
    final NearbyAdapter adapter;

	NearbyItemClickListener(NearbyAdapter nearbyAdapter, int position) {
		adapter = nearbyAdapter;
		this.position = position;
    }

	@Override
	public final void onClick(View v) {
		adapter.listener.onNearbyAction(position,
				adapter.nearby.get(position).getUserId(),
				adapter.nearby.get(position).getFollowing());
    }
}
