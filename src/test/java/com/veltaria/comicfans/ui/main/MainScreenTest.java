/*
 * Drives MainActivity and the screens it opens through Robolectric while the app talks to
 * TestBackend. The static helpers build each scenario. register creates an account and stores its
 * email in the shared static field, and logIn opens MainActivity for that last email.
 * openFollowedPost and followingFeedOf set up an author, a reader who follows the author, and the
 * following tab. Because email is shared, each register call replaces the account logIn will use,
 * so the reader is always registered last. Results of started activities are handed back by hand
 * with receiveResult, since separately built activities do not exchange them.
 */
package com.veltaria.comicfans.ui.main;

import static com.veltaria.comicfans.TestBackend.await;
import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ReportActivity;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshTest;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.ui.post.PhotoFileUtil;
import com.veltaria.comicfans.utils.imageload.HttpClients;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the main screen, from MainActivity after a login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Email of the most recently registered account. logIn reads it, so whichever account is
	 * registered last is the one that logs in.
	 */
	static String email;

	/** Registers a new account (its session becomes the app's); returns its uid. */
	static int register(String name) throws Exception {
		TestBackend.start();
		// System.nanoTime makes each name unique among tests sharing the backend in one JVM, e.g.
		// "author" followed by the current nano count.
		String user = name + System.nanoTime();
		email = user + "@example.com";
		return TestBackend.register(user, 0);
	}

	/** Logs the last registered account in through LoginActivity and opens the MainActivity it starts, the server answering at once. */
	static MainActivity logIn() throws Exception {
		return TestBackend.build(MainActivity.class, TestBackend.logIn(email)).get();
	}

	/**
	 * Posts as the current session, then reads the friends timeline and returns the feed_id of the
	 * first entry it lists.
	 */
	static int post(String content) throws Exception {
		send("Feed&act=postFeed", map("content", content));
		return send("Feed&act=friends_timeline", map()).getJSONArray("data").getJSONObject(0).getInt("feed_id");
	}

	static ActiveInfoActivity2 openFollowedPost(String content) throws Exception {
		return openFollowedPost(content, false);
	}

	/** Logs in a reader who follows an author with one post (with an uploaded photo or none), opens MainActivity's following feed and taps the post; returns its detail. */
	static ActiveInfoActivity2 openFollowedPost(String content, boolean photo) throws Exception {
		int author = register("author");
		// Stays empty without a photo. With a photo it becomes "|" followed by the uploaded
		// attach_id, which is the form passed to postFeed here.
		String attach = "";
		if (photo) {
			File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
			// A 60 by 40 RGB PNG, all black since a new BufferedImage is zero-filled, is written
			// to the app's cache dir and uploaded.
			ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
			attach = "|" + new HttpClients(RuntimeEnvironment.getApplication()).post(TestBackend.API + "Feed&act=uploadImage",
					map("Filedata", png.getPath())).getJsonObject().getJSONObject("data").getString("attach_id");
		}
		send("Feed&act=postFeed", map("content", content, "attach_id", attach));
		// The reader is registered after the author so that the follow runs as the reader and
		// logIn uses the reader's email.
		register("reader");
		send("Follow&act=doFollow", map("fid", author));

		MainActivity main = logIn();
		MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG");
		mainFragment.tabActive.performClick();
		// The following feed is the fragment at index 1 of MainFragment.fragments; it holds one
		// post once the tab has loaded.
		final ActiveFragment2 feed = (ActiveFragment2) mainFragment.fragments.get(1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return feed.gridFeeds.size() == 1;
			}
		});
		assertEquals(content, feed.gridFeeds.get(0).getContent());

		Intent open = tapFirst(main, feed.feedGrid.getRefreshableView());
		assertEquals(ActiveInfoActivity2.class.getName(), open.getComponent().getClassName());

		final ActiveInfoActivity2 detail = Robolectric.buildActivity(ActiveInfoActivity2.class, open).setup().get();
		// Returns only once detail.feed is non-null, so callers get a detail that has received its
		// post.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.feed != null;
			}
		});
		return detail;
	}

	/** Taps the first cell of a feed grid (its text) and returns the Intent MainActivity started. */
	public static Intent tapFirst(Activity main, StaggeredGridView grid) {
		// Idling first lets the grid lay out its children; before that, getChildAt(0) would be
		// null.
		ShadowLooper.idleMainLooper();
		View cell = grid.getChildAt(0);
		View text = cell.findViewById(R.id.tv_content);
		long t = SystemClock.uptimeMillis();
		// Takes the centre of tv_content in grid coordinates: the cell's offset in the grid, plus
		// the text's offset in the cell, plus half its size. For example, a cell at left 0 with
		// text at left 10 and width 100 gives x = 60. width / 2 is integer division done before
		// widening to float.
		float x = cell.getLeft() + text.getLeft() + text.getWidth() / 2, y = cell.getTop() + text.getTop() + text.getHeight() / 2;
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down at the same point, well short of a long press,
		// so the grid treats the pair as a tap.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets any work posted by the touch handling run before the started Intent is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Yields null if the tap started no activity.
		return Shadows.shadowOf(main).getNextStartedActivity();
	}

	/** Comments through CommentActivity, started from the detail, and hands its result back. */
	static void comment(ActiveInfoActivity2 detail, String text) throws Exception {
		detail.findViewById(R.id.commentLayout).performClick();
		// CommentActivity is built from the Intent the detail started, and its result is later
		// passed back with receiveResult.
		Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
		final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
		((EditText) comment.findViewById(R.id.commentEdit)).setText(text);
		comment.rightButton.performClick();
		// The result code and Intent of CommentActivity are read only after it finishes.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return comment.isFinishing();
			}
		});
		Shadows.shadowOf(detail).receiveResult(open, Shadows.shadowOf(comment).getResultCode(), Shadows.shadowOf(comment).getResultIntent());
	}

	@Test
	public void headerAdsShowWhenTheServerAnswersAtOnce() throws Exception {
		register("viewer");
		logIn();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// headerLayout is a static field in all three fragment classes, so the condition
				// reads whichever instance set each one last.
				return NewestFragment.headerLayout.getVisibility() == View.VISIBLE && ActiveFragment2.headerLayout.getVisibility() == View.VISIBLE
						&& StarFragment.headerLayout.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void aSecondPageOfTheFollowingFeedComesAfterTheFirst() throws Exception {
		// Twelve posts against a first page of ten: the test waits for ten, then drags until a
		// second page adds the other two.
		String[] posts = new String[12];
		for (int i = 0; i < 12; i++) {
			posts[i] = "post " + i;
		}
		final ActiveFragment2 feed = followingFeedOf(10, posts);
		// the user drags the grid up until it loads more
		for (int i = 0; i < 20 && feed.gridFeeds.size() == 10; i++) {
			PullToRefreshTest.drag(feed.feedGrid, feed.feedGrid.getHeight() * 0.9f, feed.feedGrid.getHeight() * 0.1f);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		await(new Callable<Boolean>() {
			public Boolean call() {
				return feed.gridFeeds.size() == 12;
			}
		});
	}

	@Test
	public void imageViewerOpensOnTheDetailsShownImageAndSavesIt() throws Exception {
		final ActiveInfoActivity2 detail = openFollowedPost("with a photo", true);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The viewer is opened only after the detail's image is cached under its attach
				// URL, so the viewer starts on an image the detail already shows.
				return BitmapCache.getInstance().getBitmap(detail.feed.getAttachments().get(0).getAttachUrl()) != null;
			}
		});
		((ListView) detail.findViewById(R.id.active_info_attachment)).performItemClick(null, 0, 0);
		NetImageActivity viewer = Robolectric.buildActivity(NetImageActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		// list() returns null when the folder does not exist yet, which counts as zero; saving
		// must add exactly one file.
		String[] before = new File(PhotoFileUtil.getFolder()).list();
		viewer.actionButton.performClick();
		assertEquals((before == null ? 0 : before.length) + 1, new File(PhotoFileUtil.getFolder()).list().length);
	}

	@Test
	public void followedAccountsPostShowsInFollowingFeedAndDetail() throws Exception {
		ActiveInfoActivity2 detail = openFollowedPost("my first cosplay");
		assertEquals("my first cosplay", detail.descriptionView.getText().toString());
	}

	@Test
	public void likeAndCommentChangeTheDetailsCounts() throws Exception {
		final ActiveInfoActivity2 detail = openFollowedPost("like me");
		// Counts are checked as the tab's text: "0" before the like and "1" once diggState reports
		// it.
		assertEquals("0", detail.diggTab.getText().toString());
		detail.findViewById(R.id.diggButton).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.diggState == 1;
			}
		});
		assertEquals("1", detail.diggTab.getText().toString());

		comment(detail, "nice");
		// The comment tab reads 1 as soon as the result is delivered, while the comment list
		// itself is awaited below.
		assertEquals("1", detail.commentTab.getText().toString());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.comments.size() == 1;
			}
		});
		assertEquals("nice", detail.comments.get(0).getContent());
	}

	@Test
	public void deletingAnOwnCommentRemovesIt() throws Exception {
		final ActiveInfoActivity2 detail = openFollowedPost("comment me");
		comment(detail, "oops");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.comments.size() == 1;
			}
		});
		// The row is built directly from the adapter, so its delete button can be clicked without
		// a layout pass.
		View row = detail.commentAdapter.getView(0, null, detail.commentList);
		row.findViewById(R.id.delete_button).performClick();
		// The delete is confirmed through the positive button of the latest AlertDialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.comments.isEmpty();
			}
		});
		assertEquals("0", detail.commentTab.getText().toString());
		// A fresh detail built from the same Intent reloads the post, checking the count the
		// backend holds and not just the one on screen.
		final ActiveInfoActivity2 again = Robolectric.buildActivity(ActiveInfoActivity2.class, detail.getIntent()).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return again.feed != null;
			}
		});
		assertEquals("0", again.commentTab.getText().toString());
	}

	@Test
	public void reportWithEmptyReasonIsRefusedBeforeAnyRequest() throws Exception {
		ActiveInfoActivity2 detail = openFollowedPost("report me");
		detail.rightButton.performClick();
		// The right button opens a PopupWindow, and the application's shadow keeps the latest one
		// shown.
		PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.item_popupwindows_report).performClick();
		Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
		((EditText) report.findViewById(R.id.reasonInput)).setText("  ");
		int dialogs = ShadowDialog.getShownDialogs().size();
		report.rightButton.performClick();
		assertEquals(report.getString(R.string.text_report_reason_is_null), ShadowToast.getTextOfLatestToast());
		assertEquals("no loading dialog: no request", dialogs, ShadowDialog.getShownDialogs().size());
		assertTrue(!report.isFinishing());
	}

	@Test
	public void likeOnANewestPostComesBackWithAnEmptyFollowingFeed() throws Exception {
		register("author");
		post("newest only");
		// The loner follows nobody, so the post can only be reached from the newest tab.
		register("loner");
		MainActivity main = logIn();
		MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG");
		final NewestFragment newest = (NewestFragment) mainFragment.fragments.get(0);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return newest.feeds.size() > 0;
			}
		});
		Intent open = tapFirst(main, newest.refreshView.getRefreshableView());
		final ActiveInfoActivity2 detail = Robolectric.buildActivity(ActiveInfoActivity2.class, open).setup().get();
		// the like is tapped once the post is shown, as a user does
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.feed != null;
			}
		});
		detail.findViewById(R.id.diggButton).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.diggState == 1;
			}
		});
		// After back(), the detail's result is handed to MainActivity by hand. The newest list's
		// first entry must then show one like, made by this reader.
		detail.back();
		Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
		assertEquals(1, newest.feeds.get(0).getIsDigg());
		assertEquals(1, newest.feeds.get(0).getDiggCount());
	}

	@Test
	public void likingTwoFollowedPostsAtOnceLikesBoth() throws Exception {
		ActiveFragment2 feed = followingFeedOf(2, "one", "two");
		likeFirstTwoAtOnce(feed.feedGrid.getRefreshableView(), feed.gridFeeds);
	}

	/** A new reader follows an author of these posts and opens the following tab; returns it once it shows the first page. */
	private static ActiveFragment2 followingFeedOf(final int shown, String... posts) throws Exception {
		int author = register("author");
		for (String post : posts) {
			send("Feed&act=postFeed", map("content", post));
		}
		register("reader");
		send("Follow&act=doFollow", map("fid", author));
		MainFragment mainFragment = (MainFragment) logIn().getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG");
		mainFragment.tabActive.performClick();
		final ActiveFragment2 feed = (ActiveFragment2) mainFragment.fragments.get(1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return feed.gridFeeds.size() == shown;
			}
		});
		return feed;
	}

	/** Taps the first two like buttons before either answer arrives; both posts end liked once. */
	private static void likeFirstTwoAtOnce(StaggeredGridView grid, final List<ActiveDTO> feeds) throws Exception {
		ShadowLooper.idleMainLooper();
		// No looper idle runs between the two clicks, so nothing the first tap posts to the main
		// thread is handled before the second tap.
		grid.getChildAt(0).findViewById(R.id.ll_like).performClick();
		grid.getChildAt(1).findViewById(R.id.ll_like).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Checks both the summed count of 2 and each isDigg flag. Two likes landing on the
				// first post, giving counts 2 and 0, therefore fail.
				return feeds.get(0).getDiggCount() + feeds.get(1).getDiggCount() == 2
						&& feeds.get(0).getIsDigg() == 1 && feeds.get(1).getIsDigg() == 1;
			}
		});
	}

	@Test
	public void likingTwoNewestPostsAtOnceLikesBoth() throws Exception {
		register("author");
		post("one");
		post("two");
		register("reader");
		MainFragment mainFragment = (MainFragment) logIn().getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG");
		final NewestFragment newest = (NewestFragment) mainFragment.fragments.get(0);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Uses at least two, not exactly two, since posts from earlier tests in the JVM
				// may also be listed; only the first two rows are liked.
				return newest.feeds.size() >= 2;
			}
		});
		likeFirstTwoAtOnce(newest.refreshView.getRefreshableView(), newest.feeds);
	}

	@Test
	public void aLikeOnTheCommentTabShowsTheLikerOnTheLikesTab() throws Exception {
		final ActiveInfoActivity2 detail = openFollowedPost("like me too");
		detail.findViewById(R.id.diggButton).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The like is made while the comment tab is showing; switching to the likes tab
				// must then show the list and hide the empty view.
				return detail.diggUsers.size() == 1;
			}
		});
		detail.diggTab.performClick();
		assertEquals(View.VISIBLE, detail.diggUserList.getVisibility());
		assertEquals("no empty text over the liker", View.GONE, detail.emptyView.getVisibility());
	}

	@Test
	public void aSearchWithNoResultsEmptiesTheGridOfTheLastOne() throws Exception {
		register("author");
		post("my cosplay");
		final SearchWorkActivity search = TestBackend.build(SearchWorkActivity.class, new Intent()).get();
		final StaggeredGridView grid = search.worksGrid.getRefreshableView();
		((EditText) search.findViewById(R.id.input)).setText("cosplay");
		search.findViewById(R.id.search).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The one matching post gives one grid child, which the second search, for text
				// with no match, must clear.
				return grid.getChildCount() == 1;
			}
		});
		((EditText) search.findViewById(R.id.input)).setText("nothing like it");
		search.findViewById(R.id.search).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// intivationLayout becoming visible marks that the empty search has been answered.
				return search.findViewById(R.id.intivationLayout).getVisibility() == View.VISIBLE;
			}
		});
		// Idling lets the grid lay out again, so getChildCount reflects the emptied data.
		ShadowLooper.idleMainLooper();
		assertEquals(0, grid.getChildCount());
	}
}
