/*
 * Holds static picture state shared across screens and decodes image files into bitmaps. A file
 * decodes either at full size or downsampled so that neither side exceeds 1000 pixels.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PhotoHelper {
	public static int index = 0;
	public static boolean enabled = true;
	/**
	 * This list is static and shared. Its size decides which grid position PhotoGridClickListener
	 * treats as past the last picture.
	 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();

	public static Bitmap loadBitmap(String path) throws IOException {
		Bitmap bitmap;
		BufferedInputStream istr = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeStream(istr, null, options);
		istr.close();
		return bitmap;
	}

	public static Bitmap loadSampledBitmap(String path) throws IOException {
		BufferedInputStream istr = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions. It uses up the stream, so the stream is
		// reopened for the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(istr, null, options);
		istr.close();
		// halve the size until both sides fit within 1000 pixels
		int sampleSize = 0;
		// For example, at 3000x2000, shifts 0 and 1 still exceed 1000 and shift 2 gives 750x500,
		// so inSampleSize becomes 4.
		while (options.outWidth >> sampleSize > 1000
				|| options.outHeight >> sampleSize > 1000)
			sampleSize++;
		istr = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2, sampleSize);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(istr, null, options);
		istr.close();
		return bitmap;
	}
}
