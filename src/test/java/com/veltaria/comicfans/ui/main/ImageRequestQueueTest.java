/*
 * Checks that images load without new request queues being created. Each test counts live
 * NetworkDispatcher threads, performs one screen action and asserts the count is unchanged
 * afterwards. Login and first looper idles run before the baseline is taken, so only the action
 * under test is measured.
 */
package com.veltaria.comicfans.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.ui.HomePageActivity2;
import com.veltaria.comicfans.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Images load through the app's one request queue: opening screens and binding rows start no more of its worker threads. */
@RunWith(RobolectricTestRunner.class)
public class ImageRequestQueueTest {

	/**
	 * Matches threads only by their class's simple name and requires them to be alive. Only the
	 * difference between two calls means anything, because queues started earlier in the same JVM
	 * are counted too.
	 */
	static int networkThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t.isAlive() && t.getClass().getSimpleName().equals("NetworkDispatcher") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aHomePagesGridStartsNoRequestQueue() throws Exception {
		TestBackend.start();
		int uid = TestBackend.register("author" + System.nanoTime(), 0);
		int before = networkThreads();
		TestBackend.build(HomePageActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), HomePageActivity2.class).putExtra("star_id", uid));
		assertEquals(before, networkThreads());
	}

	@Test
	public void theRankTabStartsNoRequestQueue() throws Exception {
		TestBackend.start();
		String name = "ranker" + System.nanoTime();
		TestBackend.register(name, 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(name + "@example.com")).setup().get();
		// Idling first lets MainActivity's startup work run, so its threads are part of the
		// baseline and not the measured change.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		int before = networkThreads();
		main.findViewById(R.id.tab2).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(before, networkThreads());
	}

	@Test
	public void bindingAPostsImageRowsStartsNoRequestQueue() throws Exception {
		ActiveInfoActivity2 detail = MainScreenTest.openFollowedPost("with a photo", true);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		int before = networkThreads();
		// notifyDataSetChanged makes the attachment list rebind its image rows on the next layout,
		// which the idle below runs.
		detail.attachAdapter.notifyDataSetChanged();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(before, networkThreads());
	}

	@Test
	public void theImageViewerStartsNoRequestQueue() throws Exception {
		ActiveInfoActivity2 detail = MainScreenTest.openFollowedPost("with a photo", true);
		((ListView) detail.findViewById(R.id.active_info_attachment)).performItemClick(null, 0, 0);
		int before = networkThreads();
		// The viewer is built from the Intent that the attachment tap started on the detail.
		Robolectric.buildActivity(NetImageActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup();
		assertEquals(before, networkThreads());
	}
}
