/*
 * Click handler for the tag popup's skip button: it writes the fixed tag text "NPC" and closes the
 * popup.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class NpcClickListener implements View.OnClickListener {

	final TagSelectPopup popup;

	NpcClickListener(TagSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.activity.tagText.setText("NPC");
		popup.dismiss();
	}
}
