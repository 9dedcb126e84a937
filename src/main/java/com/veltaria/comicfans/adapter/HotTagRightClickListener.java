/*
 * On tap, sends the pid of the right cell's tag, at index position*2+1, to the adapter's tag
 * listener; for example, row 3 uses tag 7.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class HotTagRightClickListener implements View.OnClickListener {
	final HotTagsAdapter adapter;
	private final int position;

	HotTagRightClickListener(final HotTagsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		this.adapter.listener.onTagClick(Integer
				.parseInt(this.adapter.tags.get(this.position * 2 + 1).getPid()));
	}
}
