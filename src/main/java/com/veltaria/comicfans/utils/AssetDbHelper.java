/*
 * Copies a database bundled in the app's assets to the app's database path on first use, and reads
 * a stream into a string. copyDatabaseFromAssets first creates the directory up to
 * DatabaseHelper.dirName. It then streams the asset in 1024-byte chunks, but only when no file
 * exists at the target. A single eagerly created instance is exposed, though both methods are
 * static.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;

import com.veltaria.comicfans.dao.DatabaseHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class AssetDbHelper {

	private static AssetDbHelper instance = new AssetDbHelper();

	public static AssetDbHelper getInstance() {
		return instance;
	}

	/**
	 * Reads line by line with the platform default charset and appends "\n" after every line, so a
	 * stream holding "a\nb" yields "a\nb\n". A null stream yields "", and an IOException returns
	 * the lines read so far.
	 */
	public static String readStreamToString(InputStream in) {
		String result = "";
		if (in != null) {
			try {
				InputStreamReader inputStreamReader = new InputStreamReader(in);

				BufferedReader reader = new BufferedReader(inputStreamReader);
				String line;
				while ((line = reader.readLine()) != null) {
					result += line + "\n";
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return result;
	}
	
	//copy file to local to use
	public static void copyDatabaseFromAssets(Context mContext) {
		// Copies the bundled database only when no file exists at the database path; an existing
		// file is never overwritten, and a failed copy removes its file.
		File folder = mContext.getDatabasePath(DatabaseHelper.dbName);
		String path = folder.getPath();
		// Cuts the path just after the first occurrence of dirName; for example,
		// /data/x/databases/app.db with dirName "databases" gives /data/x/databases.
		String mDir = path.substring(0, path.indexOf(DatabaseHelper.dirName) + DatabaseHelper.dirName.length());
		File f = new File(mDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		// Checked once, before the empty file is created below, so this call copies and a later
		// call sees the file and skips.
		boolean dbExist = folder.exists();
		InputStream is = null;
		OutputStream os = null;
		try {
			if (!dbExist) {
				folder.createNewFile();
				is = mContext.getAssets().open(DatabaseHelper.dbPath);
				os = new FileOutputStream(folder);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
				LogUtils.debug("onCreate", "copyDB  success");
			}
		} catch (IOException e) {
			e.printStackTrace();
			folder.delete();
		}
	}
	
}
