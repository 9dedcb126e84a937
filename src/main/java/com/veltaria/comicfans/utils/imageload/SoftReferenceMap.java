/*
 * Soft tier of the memory cache, capped at 40 entries by evicting the least recently accessed one.
 */
package com.veltaria.comicfans.utils.imageload;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class SoftReferenceMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
	final MemoryCache memoryCache;
	
	SoftReferenceMap(MemoryCache memoryCache) {
		// Integer math gives 2097152 / 512 = 4096, then / 100 = 40; true selects access order.
		super(1024 * 1024 * 2 / 512 / 100, 0.75f, true);// 初始容量40,按访问顺序排序
		this.memoryCache = memoryCache;
	}
	
	@Override
	protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {// 超过40个条目时移除最久未使用的条目
		return size() > 40;
	}
}
