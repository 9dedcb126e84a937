/*
 * Reports the position captured at bind time to the RankAdapter's OnRankItemClickListener, which
 * is read when the click happens.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class RankItemClickListener implements View.OnClickListener {

    private final int position;
    final RankAdapter adapter;

    RankItemClickListener(RankAdapter rankadapter, int position) {
    	adapter = rankadapter;
    	this.position = position;
    }

    @Override
	public final void onClick(View v) {
    	adapter.listener.onRankItemClick(position);
    }
}
