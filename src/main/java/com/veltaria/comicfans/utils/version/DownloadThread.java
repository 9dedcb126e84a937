/*
 * Background thread that streams the package from downloadInfo's url into a download folder on
 * external storage, saved under downloadInfo's name. Each chunk updates the shared progress and
 * posts what 1. The end of the stream posts what 2, so the handler can open the file. The progress
 * dialog is dismissed however the thread ends.
 */
package com.veltaria.comicfans.utils.version;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	final UpdateManager updateManager;
	
	DownloadThread(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}
	
	public void run() {
		try {
			// With no mounted storage nothing is downloaded, and the dialog is just closed.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String separator = Environment.getExternalStorageDirectory() + "/";
				updateManager.downloadPath = separator + "download";
				URL url = new URL(updateManager.downloadInfo.get("url"));
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	            conn.connect();
	            int length = conn.getContentLength();
				
	            int total = 0;
	            
	            InputStream is = conn.getInputStream();
	            
	            File file = new File(updateManager.downloadPath);
	            if (!file.exists()) {
	                file.mkdir();
	            }
	            
	            File apkFile = new File(updateManager.downloadPath, updateManager.downloadInfo.get("name"));
	            FileOutputStream fos = new FileOutputStream(apkFile);
	            
	            byte[] buf = new byte[1024];
	            int ch = -1;
	            
	            do {
					ch = is.read(buf);
					total += ch;
					// Percent of the Content-Length, so 51200 of 204800 bytes gives 25.
					updateManager.progress = (int) (((float) total / length) * 100);
					updateManager.handler.sendEmptyMessage(1);
					
					// A read of 0 or -1 ends the loop. A cancel ends it without what 2, so no
					// install is offered.
					if (ch <= 0) {
						updateManager.handler.sendEmptyMessage(2);
						break;
					}
					
					fos.write(buf, 0, ch);
				} while (!updateManager.cancelled);
	            
	            fos.close();
	            is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updateManager.progressDialog.dismiss();
	}
}
