/*
 * Decodes an image file into a full-colour ARGB_8888 bitmap, returning null when decoding fails or
 * throws.
 */
package com.veltaria.comicfans.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

	public static Bitmap decodeBitmap(String filePath) {
		Bitmap bitmap = null;
		Object bitmapTask = null;
		try {
			LogUtils.debug("BitmapTask", "Bitmappath:" + filePath);
			LogUtils.debug("BitmapTask", "Bitmap111:" + bitmapTask);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With inJustDecodeBounds false, decodeFile returns the pixels and not only the image
			// size.
			opts.inJustDecodeBounds = false;
			// These two flags let the system reclaim pixel memory on older Android versions; newer
			// versions ignore them.
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bitmap = BitmapFactory.decodeFile(filePath, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
