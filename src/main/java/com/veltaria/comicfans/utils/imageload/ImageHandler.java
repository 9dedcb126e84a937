/*
 * Applies results posted by load tasks on the thread whose looper it was built on. A what 1
 * message shows a loaded bitmap, and a what 2 message shows the placeholder resource from arg1.
 * Both cases first compare the view's tag with the request key, so a recycled view now bound to
 * another url is left alone.
 */
package com.veltaria.comicfans.utils.imageload;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
	
	final ImageLoader imageLoader;
	
	ImageHandler(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Messages still queued after stop are dropped.
		if (!imageLoader.stopped) {
			switch (msg.what) {
			case 1:// 异步加载成功，更新图片
				DisplayRequest request = (DisplayRequest) msg.obj;
				if (request.view != null) {
					Object tag = request.view.getTag();
					if (tag != null && tag.equals(request.key)) {
						if (request.callback != null) {
							BitmapDisplayer displayer = request.callback.getOptions();
							if (displayer != null) {
								displayer.display(request.bitmap, request.view);
							} else {
								request.view.setImageBitmap(request.bitmap);
							}
						} else {
							request.view.setImageBitmap(request.bitmap);
						}
					}
				}
				break;
			case 2:// 本地无缓存，先显示默认图片
				int defaultImageId = msg.arg1;
				request = (DisplayRequest) msg.obj;
				// Skipped when the view was bound to another key since.
				if (defaultImageId != -1 && request.key.equals(request.view.getTag())) {
					request.view.setImageResource(defaultImageId);
				}
				break;
			}
		}
	}
}
