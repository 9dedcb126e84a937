/*
 * Shows the star page's header image across the full screen width. The image is stretched with
 * FIT_XY into a height that keeps the bitmap's aspect ratio, and the view is sized with new
 * RelativeLayout params.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.BitmapDisplayer;

final class StarImageLoadListener implements BitmapDisplayer {
    final MainConfigListener parent;

    StarImageLoadListener(MainConfigListener parent) {
        this.parent = parent;
    }

    @Override
    public final void display(Bitmap bitmap, ImageView imageView) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int deviceWidth = ScreenUtil.getScreenWidth(this.parent.fragment.getActivity());
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // For example, a 1000x500 bitmap on a 1080-pixel-wide screen gives a height of 1080 / 2.0
        // = 540 pixels.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(deviceWidth, (int) (((float) deviceWidth) / (((float) bitmapWidth) / ((float) bitmapHeight)))));
    }
}
