/*
 * Applies a tag picked in the tag popup. The row position is stored as tagIndex and also picks
 * that tag's title from activity.tags, then the popup closes.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;
import android.widget.AdapterView;

final class TagItemClickListener implements AdapterView.OnItemClickListener {

	final TagSelectPopup popup;

	TagItemClickListener(TagSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		popup.activity.tagIndex = position;
		// Change display text
		popup.activity.tagText.setText(popup.activity.tags.get(position)
				.getTitle());
		popup.dismiss();
	}
}
