package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 异步加载图片回调接口
 */
public interface ImageLoadCallback {
	/**
	 * 后台图片加载后回调
	 * @param view 加载图片的控件
	 * @param bitmap 加载到的图片
	 * @param params 扩展参数
	 */
	void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params);
}
