/*
 * Shows images in ImageViews through a soft-reference cache keyed by path. loadImage serves a
 * cached bitmap at once; otherwise it blanks the view and hands the work to a BitmapLoaderThread,
 * which is given this object. putBitmap stores entries, and decodeSampledBitmap reads a file at a
 * reduced size.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache extends Activity {

	public Handler handler = new Handler();
	/**
	 * Access-ordered map (the third argument is true) with initial capacity 20 and load factor
	 * 1.5, wrapped so each single call is synchronized. The collector may clear a value, so a key
	 * that is present can still yield null.
	 */
	private Map<String, SoftReference<Bitmap>> softCache = Collections
			.synchronizedMap(new LinkedHashMap<String, SoftReference<Bitmap>>(
					20, 1.5f, true));

	public final String logTag = this.getClass().getSimpleName();
	

	public final void loadImage(final ImageView imgView,
			final String imgPath, final String thumbUlr,
			final ImageLoadCallback callback) {

		final String imgCacheKey;

		boolean isFromFile = false;
		// The file path wins over the thumbnail URL as the key, and isFromFile passes that choice
		// to the loader.
		if (TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(thumbUlr)) {
			Log.e(logTag, "no paths pass in");
			return;
		} else if (!TextUtils.isEmpty(imgPath)) {
			imgCacheKey = imgPath;
			isFromFile = true;
		} else if (!TextUtils.isEmpty(thumbUlr)) {
			imgCacheKey = thumbUlr;
		} else {
			return;
		}

		if (softCache.containsKey(imgCacheKey)) {
			Bitmap cacheImg = softCache.get(imgCacheKey).get();
			if (cacheImg != null) {
				if (callback != null) {
					callback.onBitmapLoaded(imgView, cacheImg, thumbUlr);
				}
				imgView.setImageBitmap(cacheImg);
				Log.d(logTag, "hit cache");

				return;
			}
		}

		// Reached on a miss or a cleared reference; the view is emptied before the thread starts.
		imgView.setImageBitmap(null);
		Thread thread = new BitmapLoaderThread(this, isFromFile, imgPath,
				thumbUlr, imgCacheKey, callback, imgView);
		thread.start();
	}

	public final void putBitmap(final String cacheKey, final Bitmap bm) {
		if (TextUtils.isEmpty(cacheKey) || bm == null) {
			return;
		}
		softCache.put(cacheKey, new SoftReference<Bitmap>(bm));
	}

	public static Bitmap decodeSampledBitmap(final String cacheKey)
			throws IOException {
		Bitmap resultBitmap = null;
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				new File(cacheKey)));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		bis.close();

		// Halve the size until both sides fit into the target dimension
		int dimension = 256;
		int sampleSize = 0;
		// Example: a 1000x600 image stops at sampleSize 2 (1000>>2 = 250, 600>>2 = 150), so
		// inSampleSize is 4.
		while (options.outWidth >> sampleSize > dimension
				|| options.outHeight >> sampleSize > dimension) {
			sampleSize++;
		}
		// The bounds pass used up the first stream, so the file is opened again.
		bis = new BufferedInputStream(new FileInputStream(new File(cacheKey)));
		options.inSampleSize = (int) Math.pow(2.0D, sampleSize);
		options.inJustDecodeBounds = false;

		resultBitmap = BitmapFactory.decodeStream(bis, null, options);
		bis.close();

		return resultBitmap;
	}
}
