/*
 * Cancel button of the progress dialog; setting the flag makes the download loop stop after its
 * current chunk.
 */
package com.veltaria.comicfans.utils.version;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateManager updateManager;
	
	CancelDownloadListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updateManager.cancelled = true;
	}
}
