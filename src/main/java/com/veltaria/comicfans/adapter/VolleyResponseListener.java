/*
 * Volley callback for one attachment row's image. An error clears the image, and each response
 * sets the returned bitmap. That bitmap is null on an immediate response with nothing cached, so
 * the view stays empty until the load completes.
 */
package com.veltaria.comicfans.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class VolleyResponseListener implements
		ImageLoader.ImageListener {
	final AttachAdapter adapter;
	private final AttachHolder holder;

	VolleyResponseListener(
			final AttachAdapter adapter, final AttachHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		this.holder.image.setImageResource(0);
	}

	@Override
	public void onResponse(final ImageLoader.ImageContainer response, final boolean isImmediate) {
		this.holder.image.setImageBitmap(response.getBitmap());
	}
}
