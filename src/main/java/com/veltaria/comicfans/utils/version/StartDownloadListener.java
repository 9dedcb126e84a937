/*
 * Accept button of the update dialog. It replaces the dialog with a non-cancelable progress dialog
 * and stores the bar, text and dialog on the UpdateManager for the handler and download thread to
 * use. Then it starts the download.
 */
package com.veltaria.comicfans.utils.version;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltaria.comicfans.R;

final class StartDownloadListener implements DialogInterface.OnClickListener {
	final UpdateManager updateManager;
	
	StartDownloadListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(updateManager.context);
		dialogBuilder.setTitle(R.string.update_downloading_title);
		
		LayoutInflater inflater = LayoutInflater.from(updateManager.context);
		View progressIndicator = inflater.inflate(R.layout.version_update_progressbar, null);
		updateManager.progressBar = (ProgressBar) progressIndicator.findViewById(R.id.update_progressbar);
		updateManager.progressText = (TextView) progressIndicator.findViewById(R.id.update_progresstext);
		dialogBuilder.setView(progressIndicator);
		// Not cancelable, so only the cancel button can end the download, by setting the shared
		// flag.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setNegativeButton(R.string.update_progerssdialog_cancel, new CancelDownloadListener(updateManager));
		
		updateManager.progressDialog = dialogBuilder.create();
		updateManager.progressDialog.show();
		
		// Started only after the dialog and views are stored, since the thread and handler use
		// them.
		DownloadThread downloadThread = new DownloadThread(updateManager);
		downloadThread.start();
	}
}
