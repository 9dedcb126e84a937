/*
 * On tap, parses the pid of the tag at index position*2, the left cell of that row, and sends it
 * to the adapter's tag listener.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class HotTagLeftClickListener implements View.OnClickListener {
	final HotTagsAdapter adapter;
	private final int position;

	HotTagLeftClickListener(final HotTagsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		this.adapter.listener.onTagClick(Integer.parseInt(this.adapter.tags
				.get(this.position * 2).getPid()));
	}
}
