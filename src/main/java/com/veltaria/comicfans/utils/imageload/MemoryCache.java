/*
 * Two-tier bitmap cache: a byte-bounded LRU of strong references, backed by an access-ordered map
 * of at most 40 soft references that receives whatever the LRU displaces. Lookups try the LRU
 * first, then the soft map, while puts go only to the LRU. Each tier is locked on its own object.
 */
package com.veltaria.comicfans.utils.imageload;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Debug;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

import com.veltaria.comicfans.utils.LogUtils;

@TargetApi(12)
public final class MemoryCache {
	private final int maxSize = 1024 * 1024 * 2;// 缓存的大小,这里为2M
	LruCache<String, Bitmap> lruCache = null;// 硬引用取决于规定的内存缓存
	
	private final int capacity = 40;
	LinkedHashMap<String, SoftReference<Bitmap>> softCache = null;// 软引用,硬引用淘汰的bitmap移入此处,内存不足时会将其回收掉
	
	public MemoryCache() {
		lruCache = new BitmapLruCache(this);
		
		softCache = new SoftReferenceMap(this);
	}
	
	public final Bitmap get(String key) {
		// Null or empty keys always miss.
		if (key == null || key.isEmpty()) {
			return null;
		}
		
		synchronized (lruCache) {
			Bitmap bitmap = lruCache.get(key);// 从硬引用中寻找
			
			if (bitmap != null) {
				return bitmap;
			}
		}
		
		synchronized (softCache) {
			SoftReference<Bitmap> softReference = softCache.get(key);// 从软引用中寻找
			if (softReference != null) {
				Bitmap bitmap = softReference.get();
				if (bitmap != null) {
					return bitmap;
				} else {// 将过期的软引用移除
					// A cleared reference means the collector took the bitmap, so the stale entry
					// is removed.
					softCache.remove(key);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 清空缓存,已分配的本地堆较小时触发GC
	 */
	public final void clear() {
		if (lruCache != null) {
			// Emptying the LRU pushes its bitmaps into the soft map, which is why the soft map is
			// cleared after it.
			lruCache.evictAll();
			lruCache = null;
		}
		
		if (softCache != null) {
			softCache.clear();
			softCache = null;
		}
		
		long allheapSize = Debug.getNativeHeapAllocatedSize();
		LogUtils.log("SystemGcUtil", "allheapSize:" + allheapSize);
		if ((allheapSize) < (1024 * 1024 * 14)) {
			System.gc();
		}
	}
	
	public final boolean put(String key, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (lruCache) {// 加入到硬引用缓存中
				lruCache.put(key, bitmap);
				return true;
			}
		}
		
		return false;
	}
}
