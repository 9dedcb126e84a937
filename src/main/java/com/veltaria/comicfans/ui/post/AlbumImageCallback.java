/*
 * Shows a loaded thumbnail in an album row only when the first extra parameter equals the view's
 * tag, so a row recycled for another album ignores a late result.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * 相册图片加载回调
 */
final class AlbumImageCallback implements ImageLoadCallback {
	final AlbumAdapter adapter;
	AlbumImageCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onBitmapLoaded(ImageView iv, Bitmap bmp, Object... params) {
		// A missing view or bitmap leaves the row untouched.
		if (iv == null || bmp == null) {
			Log.e(adapter.tag, "callback, bmp null");
			return;
		}
		// 通过对比图片的URL,防止ListView的重用而导致显示错位
		String tagUrl = (String) params[0];
		if (tagUrl != null && tagUrl.equals(iv.getTag())) {
			iv.setImageBitmap(bmp);
		} else {
			Log.e(adapter.tag, "callback, bmp not match");
		}
	}
}
