/*
 * Keeps JPEG files in a comicfans/photo folder under external storage. Bitmaps are saved at
 * quality 90 as name plus .JPEG, with the folder created when needed. Files can be deleted singly
 * or all at once. The one-argument save names the file by the current time in milliseconds and
 * logs failures instead of throwing them.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.veltaria.comicfans.utils.LogUtils;

/**
 * The folder of saved photos and thumbnails: files are "<name>.JPEG".
 */
public final class PhotoFileUtil {

	public static String getFolder() {
		// Ends with a slash, so callers can append a file name directly.
		return Environment.getExternalStorageDirectory() + "/comicfans/photo/";
	}

	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		File folder = new File(getFolder());
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// Throws IOException when the file cannot be opened, for example if mkdirs failed.
		FileOutputStream out = new FileOutputStream(new File(folder, name + ".JPEG"));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Saves under the current time as its name.
	 */
	public static void saveBitmap(Bitmap bitmap) {
		try {
			saveBitmap(bitmap, String.valueOf(System.currentTimeMillis()));
		} catch (IOException e) {
			LogUtils.error("PhotoFileUtil", e.toString());
		}
	}

	public static void delete(String fileName) {
		// fileName must include the .JPEG extension; a missing file or a folder is left alone.
		File file = new File(getFolder(), fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	public static void deleteAll() {
		// listFiles returns null when the folder is missing, and then nothing is deleted;
		// subfolders are kept.
		File[] files = new File(getFolder()).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
