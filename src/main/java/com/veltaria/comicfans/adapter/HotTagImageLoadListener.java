/*
 * Shows a loaded hot-tag cover stretched to the full screen width, with its height scaled to keep
 * the bitmap's aspect ratio, then asks the owning HotTagsAdapter2 to redraw its rows.
 */
package com.veltaria.comicfans.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.BitmapDisplayer;

final class HotTagImageLoadListener implements BitmapDisplayer {

    final HotTagsAdapter2 adapter;

    HotTagImageLoadListener(HotTagsAdapter2 hottagsadapter2) {
    	adapter = hottagsadapter2;
    }

    // 重新显示图片的方法
    @Override
    public final void display(Bitmap bitmap, ImageView imageView) {
        // 获取原始的图片宽度和高度
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int screenWidth = ScreenUtil.getScreenWidth(adapter.context); // 屏幕的宽度
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height is the screen width divided by the width/height ratio: a 400x200 bitmap on a
        // 1080 px screen gives 1080 / 2.0 = 540 px. A bitmap of zero height gives a height of 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, (int) (screenWidth / ((float) bitmapWidth / bitmapHeight)));
        imageView.setLayoutParams(params);
        adapter.notifyDataSetChanged();
    }
}
