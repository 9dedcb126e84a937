/*
 * Shows the follow page's header image across the full screen width. The image is stretched with
 * FIT_XY into a height that keeps the bitmap's aspect ratio, and the view is sized through new
 * RelativeLayout params.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.BitmapDisplayer;

final class FollowImageLoadListener implements BitmapDisplayer {
    final MainConfigListener parent;

    FollowImageLoadListener(MainConfigListener parent) {
        this.parent = parent;
    }

    @Override
    public final void display(Bitmap bitmap, ImageView imageView) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int deviceWidth = ScreenUtil.getScreenWidth(this.parent.fragment.getActivity());
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height is deviceWidth divided by width/height; for example, a 600x200 bitmap on a
        // 1080-pixel-wide screen gives 1080 / 3.0 = 360 pixels.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(deviceWidth, (int) (((float) deviceWidth) / (((float) bitmapWidth) / ((float) bitmapHeight)))));
    }
}
