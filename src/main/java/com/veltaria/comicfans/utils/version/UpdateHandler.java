/*
 * Receives messages from the download thread. A what 1 message copies the shared progress into the
 * bar and percent text. A what 2 message opens the finished package with the system installer if
 * the file exists.
 */
package com.veltaria.comicfans.utils.version;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
	final UpdateManager updateManager;
	
	UpdateHandler(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updateManager.progressBar.setProgress(updateManager.progress);
			updateManager.progressText.setText(updateManager.progress + "%");
			break;
		case 2:
			File file = new File(updateManager.downloadPath, updateManager.downloadInfo.get("name"));
			
			if (file.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The file scheme and package-archive MIME type route this intent to the
				// installer.
				intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
				updateManager.context.startActivity(intent);
			}
			break;
		}
	}
}
