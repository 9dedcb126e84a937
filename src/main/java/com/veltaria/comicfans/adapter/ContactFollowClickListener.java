/*
 * On a follow button tap, passes three values to the adapter's followListener: the row position,
 * the row's uid trimmed and parsed as an int, and the current following flag. followListener must
 * already be set.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ContactFollowClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	private final int position;

	ContactFollowClickListener(final ContactAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		this.adapter.followListener
		.onFollow(this.position, Integer.valueOf(this.adapter.contacts.get(this.position).getUid().trim()), this.adapter.contacts
				.get(this.position).getFollowing());
	}
}
