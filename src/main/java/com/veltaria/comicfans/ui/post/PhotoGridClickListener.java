/*
 * Handles taps in the publish screen's picture grid.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.utils.KeyboardUtil;
import com.veltaria.comicfans.view.PopupWindows;

final class PhotoGridClickListener
		implements AdapterView.OnItemClickListener {
	final PublishedActivity activity;

	PhotoGridClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The cell one past the last loaded bitmap hides the keyboard and opens the picker popup.
		// For example, with 3 bitmaps, positions 0 to 2 open PhotoActivity with their index as
		// "ID", and position 3 opens the popup.
		if (position == PhotoHelper.bitmaps.size()) {
			KeyboardUtil.hideKeyboard(activity);
			new PopupWindows(activity, activity.picGrid);
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
