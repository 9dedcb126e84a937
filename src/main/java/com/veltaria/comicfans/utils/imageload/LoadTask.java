/*
 * Worker job that resolves one url to a bitmap. It checks the file cache first, and on a miss it
 * posts the placeholder, downloads the image and decodes it. Each decoded bitmap is stored in the
 * memory cache and posted as a what 1 request; the placeholder goes as what 2 with the resource id
 * in arg1. The stopped flag is checked again before each step, so a stopped loader gets no further
 * messages.
 */
package com.veltaria.comicfans.utils.imageload;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.veltaria.comicfans.utils.BitmapUtil;
import com.veltaria.comicfans.utils.FileCacheUtil;

final class LoadTask implements Runnable {

	private String url;
	private ImageView view;
	private int resId;
	private ImageDisplayConfig callback;
	final ImageLoader imageLoader;
	
	public LoadTask(ImageLoader imageLoader, String url, ImageView view, int resId, ImageDisplayConfig imageDisplayConfig) {

		this.imageLoader = imageLoader;
		this.url = url;
		this.view = view;
		this.resId = resId;
		this.callback = imageDisplayConfig;
	}

	public void run() {
		if (this.url != null && this.view != null) {
			// A non-null path means the image is already on disk, so no network call is made.
			String picPath = FileCacheUtil.getExistingPicPath(url, imageLoader.context);
			
			if (picPath != null) {
				if (!imageLoader.stopped) {
					Bitmap bitmap = BitmapUtil.decodeBitmap(picPath);
					// Caching comes before the display post, so a later display call for this url
					// hits memory; put ignores a null bitmap.
					imageLoader.memoryCache.put(url, bitmap);
					
					if (bitmap != null) {
						DisplayRequest request = new DisplayRequest(imageLoader);
						request.view = view;
						request.bitmap = bitmap;
						request.key = url;
						request.callback = callback;
						
						if (!imageLoader.stopped) {
							Message message = imageLoader.handler.obtainMessage();
							
							message.what = 1;
							message.obj = request;
							
							imageLoader.handler.sendMessage(message);
						}
					}
				}
			} else if (!imageLoader.stopped) {
				Message message = imageLoader.handler.obtainMessage();
				DisplayRequest viewRequest = new DisplayRequest(imageLoader);
				viewRequest.view = view;
				viewRequest.key = url;
				
				message.what = 2;
				message.obj = viewRequest;
				message.arg1 = resId;
				
				// Posted before the blocking download, so the view shows the placeholder while it
				// runs.
				imageLoader.handler.sendMessage(message);// 设定默认图片
				
				picPath = ImageCacheDownloader.getInstance().downloadImage(url, imageLoader.context);
				if (picPath != null) {
					if (!imageLoader.stopped) {
						Bitmap bitmap = BitmapUtil.decodeBitmap(picPath);
						imageLoader.memoryCache.put(url, bitmap);
						
						if (bitmap != null) {
							DisplayRequest request = new DisplayRequest(imageLoader);
							request.view = view;
							request.bitmap = bitmap;
							request.key = url;
							request.callback = callback;
							
							if (!imageLoader.stopped) {
								message = imageLoader.handler.obtainMessage();
								
								message.what = 1;
								message.obj = request;
								
								imageLoader.handler.sendMessage(message);
							}
						}
					}
				}
			}
			
			url = null;
			view = null;
			
			return;
		}
		
		if (resId != 0) {// 一般情况下处理默认图标的显示
			view.setImageResource(resId);
		}
	}
}
