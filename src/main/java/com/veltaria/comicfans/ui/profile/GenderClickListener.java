/*
 * Sets the gender field from the gender choice dialog.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.DialogInterface;

import com.veltaria.comicfans.R;

final class GenderClickListener implements DialogInterface.OnClickListener {

	final UserInfoEditActivity activity;

	GenderClickListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the chosen row index: 0 shows the male label and 1 the female label. Any other
		// value leaves the text as it is.
		if (which == 0) {
			activity.genderText.setText(R.string.male);
		} else if (which == 1) {
			activity.genderText.setText(R.string.female);
		}
	}
}
