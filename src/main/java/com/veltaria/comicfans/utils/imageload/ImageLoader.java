/*
 * Shared entry point that shows the image for a key in an ImageView. A memory-cache hit is drawn
 * at once on the calling thread. A miss submits a LoadTask, which posts back through the handler.
 * The view's tag holds the latest key, so late results for a reused view are discarded.
 */
package com.veltaria.comicfans.utils.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class ImageLoader {
	/**
	 * Read by load tasks and the handler; once it is set, they stop posting and drawing.
	 */
	public boolean stopped;// 是否停止运行
	Context context;// 上下文对象
	MemoryCache memoryCache = null;// 缓存对象
	private ExecutorService executor;// 线程池

	/**
	 * Built on the thread that first creates the loader, which must have a looper; results are
	 * delivered there.
	 */
	Handler handler = new ImageHandler(this);
	private static ImageLoader instance;

	/**
	 * 图片加载
	 */
	private ImageLoader(Context context) {
		this.context = context;

		stopped = false;
		memoryCache = new MemoryCache();

		LinkedBlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<Runnable>();

		ThreadConfig threadConfig = new ThreadConfig();
		ExecutorConfig config = new ExecutorConfig(threadConfig);

		executor = Executors.newCachedThreadPool();
	}
	
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}
	
	public final void stop() {
		stopped = true;
		if (memoryCache != null) {
			memoryCache.clear();
			memoryCache = null;
		}
		instance = null;
		handler = null;
	}
	
	public final void display(String key, ImageView view, int defaultImageId) {
		display(key, view, defaultImageId, null);
	}
	
	public final void display(String key, ImageView view, int defaultImageId, ImageDisplayConfig config) {
		if (!this.stopped) {
			// Tagging before the lookup marks the view as owned by this key, which the tag checks
			// compare against.
			view.setTag(key);// 以page中UI一对一,作为key来唯一标示UI
			Bitmap bitmap = memoryCache.get(key);// 从缓存中取图片
			if (bitmap != null) {
				if (view != null) {
					Object tag = view.getTag();
					if (tag != null && tag.equals(key)) {// 即确保该UI之前没有被视图中其他地方生成的图像而占有
						// 图片配置不为空时，交由其显示器输出图片
						if (config != null) {
							BitmapDisplayer displayer = config.getOptions();
							if (displayer != null) {
								displayer.display(bitmap, view);
							} else {
								// 直接输出图片
								view.setImageBitmap(bitmap);
							}
						} else {
							// 输出图片
							view.setImageBitmap(bitmap);
						}
					}
				}
			} else {
				// 从本地文件或服务器加载图片
				LoadTask task = new LoadTask(this, key, view, defaultImageId, config);
				// No placeholder is set here; the task posts one only if the file cache also
				// misses.
				executor.submit(task);
			}
		}
	}
}
