/*
 * Carries a decoded bitmap, its url key, target view and display config from a load task to the
 * handler.
 */
package com.veltaria.comicfans.utils.imageload;

import android.graphics.Bitmap;
import android.widget.ImageView;

//下载回调载体类
final class DisplayRequest {
	public Bitmap bitmap;// 位图
	public String key;// 下载时所使用的url
	public ImageView view;// 需要显示的UI
	public ImageDisplayConfig callback;
	
	final ImageLoader imageLoader;
	
	DisplayRequest(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
}
