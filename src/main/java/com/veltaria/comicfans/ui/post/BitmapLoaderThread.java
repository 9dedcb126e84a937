/*
 * Decodes one bitmap off the calling thread, stores it in the shared BitmapCache under key, then
 * posts a BitmapDisplayRunnable to the cache's handler so the callback runs on that handler's
 * thread.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

final class BitmapLoaderThread extends Thread {
	final BitmapCache cache;
	private final boolean fromFile;
	private final String path;
	private final String url;
	private final String key;
	private final ImageLoadCallback callback;
	private final ImageView view;
	Bitmap bitmap;
	BitmapLoaderThread(BitmapCache cache, boolean fromFile, String path, String url, String key, ImageLoadCallback callback, ImageView view) {
		super();
		this.cache = cache;
		this.fromFile = fromFile;
		this.path = path;
		this.url = url;
		this.key = key;
		this.callback = callback;
		this.view = view;
	}
	@Override
	public final void run() {
		try {
			// File loads try decoding the raw file first and fall back to the sampled decode of
			// url; other loads go straight to the sampled decode.
			if (fromFile) {
				// 先加载本地预览图
				bitmap = BitmapFactory.decodeFile(path);
				if (null == bitmap) {
					bitmap = cache.decodeSampledBitmap(url);// 加载缩略图
				}
			} else {
				bitmap = cache.decodeSampledBitmap(url);// 加载缩略图
			}
		}catch(Exception e){
			//ignore e
		}
		// Any failure, swallowed above, ends in the preview bitmap, and that is what gets cached
		// and displayed.
		if (bitmap == null) {
			bitmap = TestPicActivity.previewBitmap;
		}
		cache.putBitmap(key, bitmap);
		if (callback != null){
			// The runnable receives url, not key, as the value to match.
			cache.handler.post(new BitmapDisplayRunnable(this, callback, view, url));
		}
	}
}
