/*
 * MainActivity's rank tab (tab2) and nearby tab (tab4) are exercised with users and posts created
 * through TestBackend and ApiRequests, and the shown lists are read through their adapters.
 * register creates a user whose name carries the test's stamp, logs in as that user and stores the
 * email in lastEmail. openTab and the direct MainActivity builds log in with that email, so the
 * last register call decides who views the tab. place registers a user and sends one nearby
 * request from a given position. rank and row look items up by id and return -1 when the item is
 * absent.
 */
package com.veltaria.comicfans.ui;

import static com.veltaria.comicfans.TestBackend.failed;
import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.ok;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.dto.NearbyDTO;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.response.FeedIdResponse;
import com.veltaria.comicfans.response.RankResponse;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.ui.nearby.FilterActivity;
import com.veltaria.comicfans.ui.nearby.NearbyFragment;
import com.veltaria.comicfans.ui.profile.FollowerActivity;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.ApiServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Settings;

/** The rank tab and the nearby tab of MainActivity against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankNearbyTest {
	/**
	 * One nanoTime per test instance, appended to every user name and post text so that names and
	 * texts differ between tests.
	 */
	private final String stamp = String.valueOf(System.nanoTime());
	/**
	 * Email of the most recent register call, used to log MainActivity in as that user.
	 */
	private String lastEmail;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void postWithMoreLikesRanksAbove() throws Exception {
		register("author", 1);
		int fewer = post("fewer");
		int more = post("more");
		// l1 likes fewer and l2 likes more, each while logged in as itself, so each post gets one
		// like inside the loop.
		for (String liker : new String[] {"l1", "l2"}) {
			register(liker, 1);
			send(ApiRequests.addDig(map("feed_id", liker.equals("l1") ? fewer : more), ok(), failed()));
		}
		// Sent while l2 is still the logged-in user, this adds a second like to more. The test
		// expects more, with two likes, to rank above fewer, with one.
		send(ApiRequests.addDig(map("feed_id", more), ok(), failed()));

		final ListView list = ((PullToRefreshListView) openTab(R.id.tab2).findViewById(R.id.rank_content)).getRefreshableView();
		// Both posts must appear before their positions are compared, because rank returns -1 for
		// an absent post, and -1 would sort first.
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return rank(list, fewer) >= 0 && rank(list, more) >= 0;
			}
		});
		assertTrue(rank(list, more) < rank(list, fewer));
	}

	@Test
	public void nearbyListsNearUsersAndTheSexFilterDropsTheOther() throws Exception {
		// 1,500 m north of the device (stubs/sdk-settings.properties)
		final int near = place("near", 2, 39.928609, 116.403963);
		// nearMale is close by with sex 1 while near has sex 2, so the female filter is expected
		// to drop nearMale and keep near.
		final int nearMale = place("nearm", 1, 39.917, 116.405);
		// far is expected to be left out of the list entirely, as the assertion after the wait
		// checks.
		final int far = place("far", 2, 40.71, -74.0);
		register("viewer", 1);
		Activity main = openTab(R.id.tab4);
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_nearby)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, near) >= 0 && row(list, nearMale) >= 0;
			}
		});
		assertEquals(-1, row(list, far));
		View nearRow = list.getAdapter().getView(row(list, near), null, list);
		// The distance text is expected to start with a space and show 1,500 m as 1.5km.
		assertEquals(" 1.5km", ((TextView) nearRow.findViewById(R.id.hdima_follow_friends_item_distance_view)).getText().toString());

		main.findViewById(R.id.nearby_sex).performClick();
		// The sex button starts FilterActivity for a result. The test builds that activity from
		// the intent, checks female, confirms with button_right and then delivers the result
		// intent back to main by hand.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
		((RadioGroup) filter.findViewById(R.id.rg_sex)).check(R.id.rb_female);
		filter.findViewById(R.id.button_right).performClick();
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, near) >= 0 && row(list, nearMale) < 0;
			}
		});
	}

	@Test
	public void tappingANearbyRowOpensThatUsersHomePage() throws Exception {
		// Two users close to the device, one of each sex, with tapper registered last as the
		// viewer.
		final int[] near = {place("tap1", 2, 39.9153, 116.4042), place("tap2", 1, 39.9154, 116.4043)};
		register("tapper", 2);
		Activity main = openTab(R.id.tab4);
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_nearby)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, near[0]) >= 0 && row(list, near[1]) >= 0;
			}
		});
		for (int uid : near) {
			// Clicks with a null view and id 0. Each click must start the home page with the
			// tapped user's id as star_id.
			list.performItemClick(null, row(list, uid), 0);
			assertEquals(uid, shadowOf(main).getNextStartedActivity().getIntExtra("star_id", -1));
		}
	}

	@Test
	public void followFromNearbyShowsInFollowList() throws Exception {
		final int near = place("fnear", 1, 39.9152, 116.4041);
		register("follower", 2);
		final ListView list = ((PullToRefreshListView) openTab(R.id.tab4).findViewById(R.id.lv_nearby)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, near) >= 0;
			}
		});
		// Clicks the follow icon on a freshly built row view for near. The test then waits for the
		// item at that row to report following as 1.
		list.getAdapter().getView(row(list, near), null, list).findViewById(R.id.hdima_follow_friends_item_icon).performClick();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return ((NearbyDTO) list.getAdapter().getItem(row(list, near))).getFollowing() == 1;
			}
		});

		// FollowerActivity is built with no extras and is expected to list the logged-in user's
		// follows, where near's uid must appear as a string.
		Activity follows = Robolectric.buildActivity(FollowerActivity.class).setup().get();
		final ListView followList = ((PullToRefreshListView) follows.findViewById(R.id.pullListView)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = followList.getHeaderViewsCount(); i < followList.getAdapter().getCount(); i++) {
					if (((ContactDTO) followList.getAdapter().getItem(i)).getUid().equals(String.valueOf(near))) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void rankItemWithoutLikesKeepsItsOtherFields() throws Exception {
		RankResponse r = new RankResponse();
		// The first rank item has an attachment but no is_digg or digg_count, and the second is
		// the reverse. Both must still parse, and 600 x 400 scaled to width 300 gives an image
		// height of 200.
		r.parseResponse(new JSONObject("{\"code\":200,\"data\":[{\"feed_id\":\"5\",\"attach\":[{\"attach_middle\":"
				+ "\"http://img/a.jpg!300xauto?w=600&h=400\"}]},{\"feed_id\":\"6\",\"is_digg\":\"1\",\"digg_count\":\"2\"}]}"));
		assertEquals(2, r.getRanks().size());
		assertEquals(200, r.getRanks().get(0).getImageHeight());
		assertEquals(2, r.getRanks().get(1).getDiggCount());
	}

	@Test
	public void refusedNearbyRequestEmptiesTheShownList() throws Exception {
		final int near = place("shown", 2, 39.9151, 116.4040);
		register("refused", 1);
		Activity main = openTab(R.id.tab4);
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_nearby)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, near) >= 0;
			}
		});
		// the server answers 2002 to a position it can't use
		NearbyFragment.latitude = "0";
		main.findViewById(R.id.nearby_sex).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
		filter.findViewById(R.id.button_right).performClick();
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				// The list counts as emptied when only its header and footer views remain.
				return list.getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
	}

	@Test
	public void fixAtZeroSaysTheDeviceCantBeLocated() throws Exception {
		register("nowhere", 1);
		// One get call comes before the reflection, so the private properties field is read after
		// Settings has served a value.
		Settings.get("location.latitude");
		Field field = Settings.class.getDeclaredField("properties");
		field.setAccessible(true);
		Properties settings = (Properties) field.get(null);
		String latitude = settings.getProperty("location.latitude");
		// Sets latitude 0 in the settings that the device position comes from. The finally block
		// restores the old value even if openTab throws, so later tests keep the original
		// position.
		settings.setProperty("location.latitude", "0");
		try {
			openTab(R.id.tab4);
		} finally {
			settings.setProperty("location.latitude", latitude);
		}
		assertTrue(ShadowToast.showedToast("无法获取您的当前位置"));
	}

	@Test
	public void failedNearbyRequestClosesTheLoadingDialog() throws Exception {
		register("offline", 1);
		Activity main = TestBackend.build(MainActivity.class, TestBackend.logIn(lastEmail)).get();
		// Binding port 0 and then closing the socket leaves a local port with nothing listening,
		// so the nearby request cannot connect.
		ServerSocket closed = new ServerSocket(0);
		ApiServer.base = "http://127.0.0.1:" + closed.getLocalPort();
		closed.close();
		main.findViewById(R.id.tab4).performClick();
		// Idling runs the tab click's queued work, so the loading dialog exists when
		// getLatestDialog is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final Dialog loading = ShadowDialog.getLatestDialog();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing();
			}
		});
	}

	@Test
	public void closingTheMainScreenStopsLocating() throws Exception {
		register("closer", 1);
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(lastEmail)).setup();
		screen.get().findViewById(R.id.tab4).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// locationClient is private, so reflection reads it from the fragment that MainActivity
		// holds under the tag PROFILE_FRAGMENT_TAG once the tab has been clicked.
		Field field = NearbyFragment.class.getDeclaredField("locationClient");
		field.setAccessible(true);
		LocationClient client = (LocationClient) field.get(screen.get().getSupportFragmentManager().findFragmentByTag("PROFILE_FRAGMENT_TAG"));
		// Takes the whole activity through pause, stop and destroy. The client the fragment held
		// must then report that it is no longer started.
		screen.pause().stop().destroy();
		assertFalse(client.isStarted());
	}

	/** Logs in on the login screen as the last registered user, then taps the given tab of MainActivity. */
	private Activity openTab(int tab) throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(lastEmail)).setup().get();
		main.findViewById(tab).performClick();
		// Idling the main looper runs the fragment change and the tasks queued by the tab click
		// before the caller inspects any views.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Starts after the header views, whose positions hold no RankDTO. The returned index is the
	 * adapter position, counting the headers.
	 */
	private static int rank(ListView list, int feedId) {
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			if (((RankDTO) list.getAdapter().getItem(i)).getFeedId() == feedId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same search as rank, matched on NearbyDTO's user id.
	 */
	private static int row(ListView list, int userId) {
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			if (((NearbyDTO) list.getAdapter().getItem(i)).getUserId() == userId) {
				return i;
			}
		}
		return -1;
	}

	/** A user who has looked for neighbours from the given position (the server keeps it). */
	private int place(String name, int sex, double lat, double lng) throws Exception {
		int uid = register(name, sex);
		// The reply is ignored. Only sending the request from lat and lng matters for placing this
		// user.
		send(ApiRequests.getNearbyList(map("latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "sex", 0,
				"is_star", false, "interval", 86400), ok(), failed()));
		return uid;
	}

	private int post(String text) throws Exception {
		FeedIdResponse r = new FeedIdResponse();
		// stamp makes each post text unique, and the new feed id is read back through
		// FeedIdResponse.
		r.parseResponse(send("Feed&act=postFeed", map("content", text + stamp, "attach_id", "")));
		return r.getFeedId();
	}

	/** Registers and logs in (the session cookie stays with the app). */
	private int register(String name, int sex) throws Exception {
		TestBackend.register(name + stamp, sex);
		lastEmail = name + stamp + "@example.com";
		UidResponse r = new UidResponse();
		// Logs in with secret1 and the same address given to TestBackend.register, so UidResponse
		// yields the new user's uid and the app keeps that user's session.
		r.parseResponse(send(ApiRequests.login(map("login", name + stamp + "@example.com", "password", "secret1"), ok(), failed())));
		return r.getUid();
	}
}
