/*
 * Receives Volley's result for one image in the NetImageActivity viewer. On either outcome it
 * hides the shared loading bar and makes the action button clickable again. On success it shows
 * the bitmap in the drag image view; on failure it shows a load-failed drawable.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.view.DragNetworkImageView;

final class NetImageLoadListener implements ImageLoader.ImageListener {
    private final DragNetworkImageView imageView;
    final NetImageActivity activity;

    NetImageLoadListener(NetImageActivity activity, DragNetworkImageView dragNetworkImageView) {
        this.activity = activity;
        this.imageView = dragNetworkImageView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.actionButton.setClickable(true);
        this.imageView.setImageResource(R.drawable.image_load_failed);
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.actionButton.setClickable(true);
        // Volley may first call this with isImmediate true and a null bitmap when the image isn't
        // cached. It then calls again with the loaded bitmap.
        this.imageView.setImageBitmap(response.getBitmap());
    }
}
