/*
 * Applies the Volley result for a rank row's artwork to that row's picView. An error sets image
 * resource 0. A response sets the returned bitmap, which is null on an immediate response when
 * nothing is cached yet.
 */
package com.veltaria.comicfans.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class RankImageResponseListener implements ImageLoader.ImageListener {

    private final RankViewHolder holder;
    final RankAdapter adapter;

    RankImageResponseListener(RankAdapter rankadapter, RankViewHolder rankviewholder) {
    	adapter = rankadapter;
    	holder = rankviewholder;
    }

	@Override
    public final void onErrorResponse(VolleyError error) {
		holder.picView.setImageResource(0);
    }
	
	@Override
	public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		holder.picView.setImageBitmap(response.getBitmap());
	}

}
