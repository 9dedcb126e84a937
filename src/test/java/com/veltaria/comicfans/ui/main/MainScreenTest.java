package com.veltaria.comicfans.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.v;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ReportActivity;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.VolleyHelper;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the main screen, from MainActivity after a login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static final String API = "http://203.0.113.10//index.php?app=api&mod=";

	/** Sends one request through the app's JSON request and returns the answer. */
	static JSONObject send(String modAct, Map<String, Object> params) throws Exception {
		final JSONObject[] answer = new JSONObject[1];
		v request = new v(API + modAct, new JSONObject(params), new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject response) {
				answer[0] = response;
			}
		}, null, (byte) 0);
		VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).add(request);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		return answer[0];
	}

	/** Registers a new account (its session becomes the app's) and stores it as the logged-in user; returns its uid. */
	static int login(String name) throws Exception {
		TestBackend.start();
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("email", name + System.nanoTime() + "@example.com");
		p.put("password", "secret1");
		p.put("repassword", "secret1");
		p.put("uname", name + System.nanoTime());
		int uid = send("Register&act=index", p).getJSONObject("data").getInt("uid");
		UserInfoDTO user = new UserInfoDTO();
		user.setUserId(String.valueOf(uid));
		UserInfoManager.saveUserInfo(RuntimeEnvironment.getApplication(), user);
		return uid;
	}

	static int post(String content) throws Exception {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("content", content);
		send("Feed&act=postFeed", p);
		return send("Feed&act=friends_timeline", new HashMap<String, Object>()).getJSONArray("data").getJSONObject(0).getInt("feed_id");
	}

	/** MainActivity as a device shows it: its first frame comes before the server's answers (the header ads fill the pages' views). */
	static MainActivity main() throws Exception {
		Field field = VolleyHelper.class.getDeclaredField("requestQueue");
		field.setAccessible(true);
		RequestQueue queue = (RequestQueue) field.get(VolleyHelper.getInstance(RuntimeEnvironment.getApplication()));
		queue.stop();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		queue.start();
		return main;
	}

	static void await(Callable<Boolean> condition) throws Exception {
		TestBackend.await(condition);
	}

	/** Logs in a reader who follows an author with one post, opens MainActivity's following feed and taps the post; returns its detail. */
	static ActiveInfoActivity2 openFollowedPost(String content) throws Exception {
		int author = login("author");
		post(content);
		login("reader");
		Map<String, Object> follow = new HashMap<String, Object>();
		follow.put("fid", author);
		send("Follow&act=doFollow", follow);

		MainActivity main = main();
		MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG");
		mainFragment.tabActive.performClick();
		final ActiveFragment2 feed = (ActiveFragment2) mainFragment.fragments.get(1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return feed.gridFeeds.size() == 1;
			}
		});
		assertEquals(content, feed.gridFeeds.get(0).getContent());

		StaggeredGridView grid = feed.feedGrid.getRefreshableView();
		ShadowLooper.idleMainLooper();
		View cell = grid.getChildAt(0);
		View text = cell.findViewById(R.id.tv_content);
		long t = SystemClock.uptimeMillis();
		float x = cell.getLeft() + text.getLeft() + text.getWidth() / 2, y = cell.getTop() + text.getTop() + text.getHeight() / 2;
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(ActiveInfoActivity2.class.getName(), open.getComponent().getClassName());

		final ActiveInfoActivity2 detail = Robolectric.buildActivity(ActiveInfoActivity2.class, open).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.feed != null;
			}
		});
		return detail;
	}

	/** Comments through CommentActivity, started from the detail, and hands its result back. */
	static void comment(ActiveInfoActivity2 detail, String text) throws Exception {
		detail.findViewById(R.id.commentLayout).performClick();
		Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
		final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
		((EditText) comment.findViewById(R.id.commentEdit)).setText(text);
		comment.rightButton.performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return comment.isFinishing();
			}
		});
		Shadows.shadowOf(detail).receiveResult(open, Shadows.shadowOf(comment).getResultCode(), Shadows.shadowOf(comment).getResultIntent());
	}

	@Test
	public void followedAccountsPostShowsInFollowingFeedAndDetail() throws Exception {
		ActiveInfoActivity2 detail = openFollowedPost("my first cosplay");
		assertEquals("my first cosplay", detail.descriptionView.getText().toString());
	}

	@Test
	public void likeAndCommentChangeTheDetailsCounts() throws Exception {
		final ActiveInfoActivity2 detail = openFollowedPost("like me");
		assertEquals("0", detail.diggTab.getText().toString());
		detail.findViewById(R.id.diggButton).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.diggState == 1;
			}
		});
		assertEquals("1", detail.diggTab.getText().toString());

		comment(detail, "nice");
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
		View row = detail.commentAdapter.getView(0, null, detail.commentList);
		row.findViewById(R.id.delete_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.comments.isEmpty();
			}
		});
		assertEquals("0", detail.commentTab.getText().toString());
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
}
