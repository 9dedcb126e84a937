/*
 * Image cell for grid items whose height follows a known image size: setImageUrl starts the load
 * and asks for a new layout, and onMeasure then derives the height from mWidth and mHeight.
 */
package com.veltaria.comicfans.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * A cell image of the staggered grids: loads its URL through a Volley ImageLoader and, when mWidth
 * and mHeight are set, takes the height that keeps their aspect ratio at the width it is given.
 */
public class STGNetworkImageView extends ImageView {
	public int mWidth;
	public int mHeight;
	private ImageLoader.ImageContainer container;

	public STGNetworkImageView(Context context) {
		super(context);
	}

	public STGNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Drops the request of the URL set before, so a reused cell gets only its own image.
	 */
	public void setImageUrl(String url, ImageLoader imageLoader, ImageLoader.ImageListener listener) {
		if (container != null) {
			container.cancelRequest();
			container = null;
		}
		// An empty URL reports an error to the listener at once without a request, so listener
		// must not be null; the current drawable is left as it is.
		if (TextUtils.isEmpty(url)) {
			listener.onErrorResponse(new VolleyError("no image url"));
			return;
		}
		requestLayout();
		container = imageLoader.get(url, listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mWidth > 0 && mHeight > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Example: width 300 with mWidth 600 and mHeight 900 gives 300 * 900 / 600 = 450.
			setMeasuredDimension(width, width * mHeight / mWidth);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
