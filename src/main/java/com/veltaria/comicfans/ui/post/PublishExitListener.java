/*
 * Dialog button listener that closes PublishedActivity with a fade transition. The which argument
 * is ignored, so any button wired to it exits.
 */
package com.veltaria.comicfans.ui.post;

import android.content.DialogInterface;

import com.veltaria.comicfans.R;

final class PublishExitListener implements DialogInterface.OnClickListener {
	final PublishedActivity activity;

	PublishExitListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		// Called right after finish so that the fade applies to this exit.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
