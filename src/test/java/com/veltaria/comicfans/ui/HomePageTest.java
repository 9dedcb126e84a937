/*
 * HomePageActivity2 runs against TestBackend for an author with twelve posts, and the tests check
 * the size of activeList after the first load, after paging and after resuming.
 * openAuthorWith12Posts registers the author, posts twelve times right after that, and registers a
 * reader last, so the page is opened by a second user. It returns only once the first page of ten
 * has arrived. Both tests then let queued work run before asserting, so a duplicate load would
 * show as extra entries.
 */
package com.veltaria.comicfans.ui;

import static com.veltaria.comicfans.TestBackend.await;
import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.veltaria.comicfans.TestBackend;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A user's home page (HomePageActivity2): the posts of an author with 12, seen by a reader. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	static ActivityController<HomePageActivity2> openAuthorWith12Posts() throws Exception {
		TestBackend.start();
		// The value register returns is later passed as the star_id extra, so it serves as the
		// author's user id.
		int author = TestBackend.register("author" + System.nanoTime(), 0);
		for (int i = 0; i < 12; i++) {
			send("Feed&act=postFeed", map("content", "post " + i));
		}
		TestBackend.register("reader" + System.nanoTime(), 0);
		ActivityController<HomePageActivity2> screen = TestBackend.build(HomePageActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), HomePageActivity2.class).putExtra("star_id", author));
		final HomePageActivity2 home = screen.get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Ten of the twelve posts are expected on the first page, which leaves two for the
				// next page.
				return home.activeList.size() == 10;
			}
		});
		return screen;
	}

	@Test
	public void liftingTwiceAtTheBottomLoadsTheSecondPageOnce() throws Exception {
		final HomePageActivity2 home = openAuthorWith12Posts().get();
		// Scrolls to the very bottom: the content child's height minus the ScrollView's own
		// height.
		home.scrollView.scrollTo(0, home.scrollView.getChildAt(0).getHeight() - home.scrollView.getHeight());
		long t = SystemClock.uptimeMillis();
		// Two ACTION_UP events 100 ms apart at the bottom could each ask for the next page. The
		// test expects the remaining two posts to be added only once.
		home.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		home.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return home.activeList.size() >= 12;
			}
		});
		// The second of waiting and the idle give a second, duplicate load time to land on the
		// main looper, so a count above 12 would show before the assertion.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertEquals(12, home.activeList.size());
	}

	@Test
	public void comingBackToTheHomePageKeepsOneCopyOfEachPost() throws Exception {
		ActivityController<HomePageActivity2> screen = openAuthorWith12Posts();
		// Pausing and resuming is the return to the page. Expecting 10 afterwards means a reload
		// on resume must not add a second copy of each post.
		screen.pause().resume();
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertEquals(10, screen.get().activeList.size());
	}
}
