/*
 * Displays a loaded attachment bitmap at the screen content width with its aspect ratio kept. It
 * then asks the AttachAdapter to refresh so the list lays out again at the new size.
 */
package com.veltaria.comicfans.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.BitmapDisplayer;

final class ImageLoadListener implements BitmapDisplayer {
	final AttachAdapter adapter;

	ImageLoadListener(final AttachAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void display(final Bitmap bmp, final ImageView imageView) {

		final int width = bmp.getWidth();
		final int height = bmp.getHeight();

		final int dis = ScreenUtil
				.getContentWidth(this.adapter.context);

		imageView.setImageBitmap(bmp);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The height keeps the bitmap's ratio: an 800x600 bitmap at a content width of 1080 gets
		// 1080 / 1.333 = 810.
		final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dis,
				(int) (dis / ((float) width / height)));

		imageView.setLayoutParams(p);
		// 更新UI
		this.adapter.notifyDataSetChanged();

	}
}
