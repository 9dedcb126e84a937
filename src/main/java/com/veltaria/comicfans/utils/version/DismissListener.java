/*
 * Decline button of the update dialog, which only closes the dialog and starts no download.
 */
package com.veltaria.comicfans.utils.version;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final UpdateManager updateManager;
	
	DismissListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
