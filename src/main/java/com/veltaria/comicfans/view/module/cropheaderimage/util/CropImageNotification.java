/*
 * Lets an Activity pick an image and store a square avatar from it. show starts the system picker;
 * the Activity then passes its onActivityResult arguments here, and this decodes the picked image,
 * crops its centre square, scales it to SIZE by SIZE and writes it to outputPath.
 */
package com.veltaria.comicfans.view.module.cropheaderimage.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks an image for the avatar and writes its centre square, as PNG, to the output path.
 */
public class CropImageNotification {
	private static final int REQUEST_PICK = 0x7a1;
	private static final int SIZE = 300;
	private final Activity activity;
	private final String outputPath;

	public CropImageNotification(Activity activity, String outputPath) {
		this.activity = activity;
		this.outputPath = outputPath;
	}

	public void show() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * Returns the written file's path, or null when nothing was picked or it could not be read.
	 */
	public String onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, a cancelled pick or an intent without data return null and leave
		// the file alone.
		if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK
				|| data == null || data.getData() == null)
			return null;
		try {
			InputStream in = activity.getContentResolver().openInputStream(data.getData());
			Bitmap source = BitmapFactory.decodeStream(in);
			in.close();
			if (source == null)
				return null;
			int side = Math.min(source.getWidth(), source.getHeight());
			// Example: a 400 by 300 image gives side 300 and an x offset of (400 - 300) / 2 = 50,
			// so columns 50 to 349 are kept.
			Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
					(source.getHeight() - side) / 2, side, side);
			Bitmap scaled = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
			File file = new File(outputPath);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return outputPath;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
