package com.veltaria.comicfans.ui.post;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A process-wide singleton that holds one context, its content resolver and some caches.
 */
public final class PostDataManager {

	private static PostDataManager instance;
	final String tag = getClass().getSimpleName();
	Context context;
	ContentResolver resolver;
	HashMap<String, String> stringCache = new HashMap<String, String>();
	List<HashMap<String, String>> recordList = new ArrayList<HashMap<String, String>>();
	HashMap<String, AlbumBucket> objectCache = new HashMap<String, AlbumBucket>();
	boolean initialized = false;

	private PostDataManager() {
	}

	/**
	 * Creation is lazy and unsynchronized, so the first call must not race with another thread.
	 */
	public static PostDataManager getInstance() {
		if (instance == null) {
			instance = new PostDataManager();
		}
		return instance;
	}

	/**
	 * Only the first context is kept. Later calls with any context are ignored.
	 */
	public final void init(Context context) {
		if (this.context == null) {
			this.context = context;
			resolver = context.getContentResolver();
		}
	}

}
