/*
 * Holds one contact row's avatar, name, signature and follow button views for reuse.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactHolder {
	public ContactHolder() {
	}

	public ImageView avatar;
	public TextView name;
	public TextView signature;
	public TextView followButton;
}
