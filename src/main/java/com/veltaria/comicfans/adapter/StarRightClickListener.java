/*
 * On click, sends the user id of the star at index 2 × position + 1, the row's right item, to the
 * StarAdapter's OnStarClickListener.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class StarRightClickListener implements View.OnClickListener {

    final StarAdapter adapter;
    private final int position;

    StarRightClickListener(StarAdapter staradapter, int position) {
    	adapter = staradapter;
    	this.position = position;
    }

    @Override
	public final void onClick(View v) {
		adapter.listener.onStarClick(adapter.stars.get(position * 2 + 1).getUserId());
    }
}
