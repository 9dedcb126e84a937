/*
 * Caches a place row's name and address views for recycling.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.TextView;

final class PoiViewHolder {
	final PoiAdapter adapter;
	PoiViewHolder(PoiAdapter adapter) {
		this.adapter = adapter;
	}
	TextView nameView;
	TextView addressView;
}
