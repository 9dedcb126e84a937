/*
 * Process-wide singleton that reads the device's images from MediaStore and groups them into
 * AlbumBucket objects keyed by bucket id. init must run before getImagesBucketList, because only
 * init sets the ContentResolver. The first Context passed is kept and later ones are ignored.
 * Buckets are cached in objectCache until a refresh is requested.
 */
package com.veltaria.comicfans.ui.post;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PostDataManager {

	private static PostDataManager instance;
	final String tag = getClass().getSimpleName();
	Context context;
	ContentResolver resolver;
	HashMap<String, String> stringCache = new HashMap<String, String>();
	List<HashMap<String, String>> recordList = new ArrayList<HashMap<String, String>>();
	/**
	 * Buckets keyed by MediaStore bucket id; cleared and rebuilt on each scan.
	 */
	HashMap<String, AlbumBucket> objectCache = new HashMap<String, AlbumBucket>();
	/**
	 * Set after the first scan so that later calls without refresh reuse objectCache.
	 */
	boolean initialized = false;

	private PostDataManager() {
	}

	/**
	 * Creates the single instance on the first call and returns the same one after that.
	 */
	public static PostDataManager getInstance() {
		if (instance == null) {
			instance = new PostDataManager();
		}
		return instance;
	}

	public final void init(Context context) {
		if (this.context == null) {
			this.context = context;
			resolver = context.getContentResolver();
		}
	}

	/**
	 * The device's images grouped by album (MediaStore bucket), built once unless refresh is set.
	 */
	public final List<AlbumBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !initialized) {
			objectCache.clear();
			// The column order fixes the cursor indexes read below: 0 is the id, 1 the bucket id,
			// 2 the bucket name and 3 the file path.
			String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
			// A null cursor skips the loop, which leaves the cache empty but still marks it
			// initialized.
			while (cursor != null && cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				AlbumBucket bucket = objectCache.get(bucketId);
				// The first image seen for a bucket id creates that bucket and takes its name from
				// the row.
				if (bucket == null) {
					bucket = new AlbumBucket();
					bucket.bucketName = cursor.getString(2);
					bucket.images = new ArrayList<PhotoItem>();
					objectCache.put(bucketId, bucket);
				}
				PhotoItem item = new PhotoItem();
				item.id = cursor.getString(0);
				item.fullPath = cursor.getString(3);
				bucket.images.add(item);
				// imageCount goes up by one for each image added to the bucket.
				bucket.imageCount++;
			}
			if (cursor != null) {
				cursor.close();
			}
			initialized = true;
		}
		// Returns a new list on each call, so callers can reorder it without touching the cache,
		// but the bucket objects are shared. Bucket order follows HashMap iteration and is not
		// specified.
		return new ArrayList<AlbumBucket>(objectCache.values());
	}
}
