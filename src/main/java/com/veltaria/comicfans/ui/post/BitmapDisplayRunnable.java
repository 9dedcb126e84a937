/*
 * Hands a finished BitmapLoaderThread result to the load callback on the thread that runs it,
 * passing key as the value the callback matches against the view's tag.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.ImageView;

final class BitmapDisplayRunnable implements Runnable {
	final BitmapLoaderThread loaderThread;
	private final ImageLoadCallback callback;
	private final ImageView view;
	private final String key;
	BitmapDisplayRunnable(BitmapLoaderThread loaderThread, ImageLoadCallback callback, ImageView view, String key) {
		this.loaderThread = loaderThread;
		this.callback = callback;
		this.view = view;
		this.key = key;
	}
	@Override
	public final void run() {
		// The bitmap is read from the loader thread when this runs.
		callback.onBitmapLoaded(view, loaderThread.bitmap, key);
	}
}
