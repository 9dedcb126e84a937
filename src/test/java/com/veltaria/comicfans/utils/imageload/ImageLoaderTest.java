/*
 * Checks that an ImageView moved from an uncached remote image to a cached one keeps the cached
 * bitmap, even though the first load's task posts its default image later.
 */
package com.veltaria.comicfans.utils.imageload;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ImageLoader showing images in views that lists re-bind. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void viewReboundToACachedImageKeepsIt() throws Exception {
		TestBackend.start();
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Put straight into the memory cache so that display finds it without any load.
		loader.memoryCache.put("cached", cached);
		loader.display("http://203.0.113.10/data/upload/none.jpg", view, R.drawable.default_avatar);
		// the older task has asked for its default image
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(5);
		}
		loader.display("cached", view, R.drawable.default_avatar);
		// Running the queued posts now must not let the older default image overwrite the cached
		// bitmap.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertSame(cached, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}
}
