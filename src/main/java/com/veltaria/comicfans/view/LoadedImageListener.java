/*
 * Filters Volley image callbacks before they reach the view's own listener.
 */
package com.veltaria.comicfans.view;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Passes the picture on only once it is there, and every error.
 */
final class LoadedImageListener implements ImageLoader.ImageListener {
	private final ImageLoader.ImageListener listener;

	LoadedImageListener(ImageLoader.ImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// Volley's ImageLoader first answers with an immediate response holding a null bitmap when
		// the image is not cached; dropping it leaves the wrapped listener only real pictures.
		if (response.getBitmap() != null) {
			listener.onResponse(response, isImmediate);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		listener.onErrorResponse(error);
	}
}
