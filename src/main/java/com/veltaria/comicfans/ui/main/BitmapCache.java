/*
 * Serves as one process-wide bitmap cache for Volley's ImageLoader, backed by an LRU measured in
 * bytes by BitmapMemoryCache. Keys have the size prefix stripped, so loader lookups and plain URL
 * lookups hit the same entry.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapCache implements ImageLoader.ImageCache {
    private static LruCache<String, Bitmap> cache;
    private static BitmapCache instance;

    private BitmapCache() {
        // The budget is an eighth of the heap limit; for example, a 256 MB limit gives a 32 MB
        // budget.
        cache = new BitmapMemoryCache(this, (int) Runtime.getRuntime().maxMemory() / 8);
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /** Volley's loader asks with "#W<w>#H<h>#S<scale>" before the URL; the save button asks by the URL alone. */
    @Override
    public final Bitmap getBitmap(String url) {
        return cache.get(url.replaceFirst("^#W\\d+#H\\d+#S\\d+", ""));
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        // Only the first bitmap stored for a stripped URL is kept; later puts for it are ignored,
        // whatever size the loader asked for.
        if (getBitmap(url) == null) {
            cache.put(url.replaceFirst("^#W\\d+#H\\d+#S\\d+", ""), bitmap);
        }
    }
}
