/*
 * Any tap on a grid item just redraws the picker grid, so every cell is bound again from current
 * data; the tapped position is not used.
 */
package com.veltaria.comicfans.ui.post;

import android.view.View;
import android.widget.AdapterView;

final class ImageGridRefreshListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;
	ImageGridRefreshListener(ImageGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
