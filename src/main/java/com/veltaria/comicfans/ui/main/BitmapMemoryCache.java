/*
 * Makes the LRU count bytes rather than entries: each bitmap costs its row bytes times its height,
 * so the maxSize BitmapCache passes is a byte budget.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapMemoryCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapMemoryCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
