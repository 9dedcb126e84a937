/*
 * Toggles one photo's pick state when its thumbnail is tapped, with a cap of nine counted as the
 * paths already stored in PhotoHelper plus the picks made here. Each change updates the cell's
 * icon and mask, selectedCount, the count listener and selectedUrls together.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.veltaria.comicfans.R;

final class ImagePickClickListener implements View.OnClickListener {
	final ImagePickAdapter adapter;
	private final int position;
	private final PhotoItem item;
	private final PickViewHolder holder;

	ImagePickClickListener(ImagePickAdapter adapter, int position, PhotoItem item, PickViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}
	@Override
	public final void onClick(View view) {
		String url = adapter.items.get(position).fullPath;
		// Example: five stored paths and three picks make eight, so a tap may still pick or
		// unpick.
		if (PhotoHelper.paths.size() + adapter.selectedCount < 9) {

			item.selected = !item.selected;
			if (item.selected) {
				holder.checkIcon.setImageResource(R.drawable.compose_photo_preview_right);
				holder.overlay.setBackgroundResource(R.drawable.mask_not_work);
				adapter.selectedCount++;
				if (adapter.countListener != null) {
					adapter.countListener.onCountChanged(adapter.selectedCount);
				}
				adapter.selectedUrls.put(url, url);
			} else if (!item.selected) {
				holder.checkIcon.setImageResource(-1);
				holder.overlay.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.countListener != null) {
					adapter.countListener.onCountChanged(adapter.selectedCount);
				}
				adapter.selectedUrls.remove(url);
			}
		} else if (PhotoHelper.paths.size() + adapter.selectedCount >= 9) {
			if (item.selected) {
				item.selected = !item.selected;
				holder.checkIcon.setImageResource(-1);
				holder.overlay.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.countListener != null) {
					adapter.countListener.onCountChanged(adapter.selectedCount);
				}
				adapter.selectedUrls.remove(url);
			} else {
				Message.obtain(adapter.handler, 0).sendToTarget();
			}
		}
	}
}
