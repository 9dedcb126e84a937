/*
 * Writes Volley image results into the cover view of one ActiveAdapter3 row; a bitmap replaces the
 * image, and an error clears it with resource 0.
 */
package com.veltaria.comicfans.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class CoverImageListener
		implements ImageLoader.ImageListener
{
	final ActiveAdapter3 outer;
	private final ActiveViewHolder2 holder;

	CoverImageListener(ActiveAdapter3 adapter, ActiveViewHolder2 viewHolder)
	{
		this.outer = adapter;
		this.holder = viewHolder;
	}
	@Override
	public final void onErrorResponse(VolleyError error)
	{
		this.holder.coverImage.setImageResource(0);
	}

	@Override
	public final void onResponse(final ImageLoader.ImageContainer response,boolean isImmediates)
	{
		// Volley can call this first with a null bitmap when the image is not cached, which blanks
		// the cover until the loaded bitmap arrives.
		this.holder.coverImage.setImageBitmap(response.getBitmap());
	}

}
