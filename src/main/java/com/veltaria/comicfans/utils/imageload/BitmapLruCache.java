/*
 * Strong-reference tier of the memory cache, bounded by bitmap bytes rather than entry count.
 * Whatever it pushes out is handed to the owning cache's soft-reference map, so the bitmap stays
 * reachable until the collector reclaims it.
 */
package com.veltaria.comicfans.utils.imageload;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	final MemoryCache memoryCache;
	
	public BitmapLruCache(MemoryCache memoryCache) {
		// The limit is in bytes because sizeOf returns byte counts, so 2 MB holds about two
		// 512×512 ARGB_8888 bitmaps of 1 MB each.
		super(1024 * 1024 * 2);// 指定缓存大小, 2M
		this.memoryCache =memoryCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		int size = 0;
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			size = bitmap.getByteCount();// 返回位图占用的内存字节数,位图大小
		} else {
			// Up to Honeycomb getByteCount is not used, and row stride times height gives the same
			// total.
			size = bitmap.getRowBytes() * bitmap.getHeight();
		}
		
		return size;
	}
	
	// 被淘汰的条目移入软引用缓存
	@Override
	protected void entryRemoved(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		// LruCache calls this for replacements, removals and evictAll as well as evictions, so
		// every displaced bitmap lands in the soft map.
		memoryCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
	}
	
	@Override
	protected Bitmap create(String key) {
		return super.create(key);
	}
}
