/*
 * Holds the state shared across the update flow. showUpdateDialog shows the changelog prompt, and
 * its accept button starts the download, whose progress and result come back through the handler.
 * downloadInfo must hold url, name and description.
 */
package com.veltaria.comicfans.utils.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

import com.veltaria.comicfans.R;

public class UpdateManager {
	Context context;
	HashMap<String, String> downloadInfo;

	int progress;
	ProgressBar progressBar;
	TextView progressText;
	
	Dialog progressDialog;
	String downloadPath;
	/**
	 * Set from the cancel button and polled by the download thread between chunks.
	 */
	boolean cancelled = false;
	
	/**
	 * Built with the manager, so the manager must be created on a thread with a looper.
	 */
	Handler handler = new UpdateHandler(this);
	
	public UpdateManager(Context context) {
		this.context = context;
	}
	
	public final void showUpdateDialog(HashMap<String, String> downloadInfo) {
		this.downloadInfo = downloadInfo;
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(R.string.update_dialog_title);
		
		StringBuilder message = new StringBuilder();
		message.append(context.getResources().getString(R.string.update_dialog_message));
		message.append("<br>日志：<br>");
		message.append(this.downloadInfo.get("description"));
		
		// Parsed as HTML so the br tags break lines, and markup in the description is rendered
		// too.
		Spanned htmlText = Html.fromHtml(message.toString());
		dialogBuilder.setMessage(htmlText);
		
		dialogBuilder.setPositiveButton(R.string.update_dialog_yes, new StartDownloadListener(this));
		dialogBuilder.setNegativeButton(R.string.update_dialog_no, new DismissListener(this));
		dialogBuilder.create().show();
	}
}
