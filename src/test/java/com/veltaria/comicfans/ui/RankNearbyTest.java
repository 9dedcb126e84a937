package com.veltaria.comicfans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.v;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.dto.NearbyDTO;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.response.FeedIdResponse;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.ui.login.LoginActivity;
import com.veltaria.comicfans.ui.nearby.FilterActivity;
import com.veltaria.comicfans.ui.profile.FollowerActivity;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rank tab and the nearby tab of MainActivity against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RankNearbyTest {
	private static final String API = "http://203.0.113.10//index.php?app=api&mod=";
	private final List<JSONObject> replies = new ArrayList<JSONObject>();
	private final String stamp = String.valueOf(System.nanoTime());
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
		for (String liker : new String[] {"l1", "l2"}) {
			register(liker, 1);
			send(ApiRequests.addDig(map("feed_id", liker.equals("l1") ? fewer : more), ok(), failed()));
		}
		send(ApiRequests.addDig(map("feed_id", more), ok(), failed()));

		final ListView list = ((PullToRefreshListView) openTab(R.id.tab2).findViewById(R.id.rank_content)).getRefreshableView();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return rank(list, fewer) >= 0 && rank(list, more) >= 0;
			}
		});
		assertTrue(rank(list, more) < rank(list, fewer));
	}

	@Test
	public void nearbyListsNearUsersAndTheSexFilterDropsTheOther() throws Exception {
		final int near = place("near", 2, 39.916, 116.404);
		final int nearMale = place("nearm", 1, 39.917, 116.405);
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

		main.findViewById(R.id.nearby_sex).performClick();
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
		list.getAdapter().getView(row(list, near), null, list).findViewById(R.id.hdima_follow_friends_item_icon).performClick();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return ((NearbyDTO) list.getAdapter().getItem(row(list, near))).getFollowing() == 1;
			}
		});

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

	/** Logs in on the login screen as the last registered user, then taps the given tab of MainActivity. */
	private Activity openTab(int tab) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_login_email)).setText(lastEmail);
		((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
		login.findViewById(R.id.btn_ok).performClick();
		final Intent[] next = new Intent[1];
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(login).getNextStartedActivity();
				return next[0] != null;
			}
		});
		Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		main.findViewById(tab).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	private static int rank(ListView list, int feedId) {
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			if (((RankDTO) list.getAdapter().getItem(i)).getFeedId() == feedId) {
				return i;
			}
		}
		return -1;
	}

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
		send(ApiRequests.getNearbyList(map("latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "sex", 0,
				"is_star", false, "interval", 86400), ok(), failed()));
		return uid;
	}

	private int post(String text) throws Exception {
		FeedIdResponse r = new FeedIdResponse();
		r.parseResponse(send(new v(API + "Feed&act=postFeed", new JSONObject(map("content", text + stamp, "attach_id", "")), ok(), failed(), (byte) 0)));
		return r.getFeedId();
	}

	/** Registers and logs in (the session cookie stays with the app). */
	private int register(String name, int sex) throws Exception {
		send(new v(API + "Register&act=index", new JSONObject(map("email", name + stamp + "@example.com", "password", "secret1",
				"repassword", "secret1", "uname", name + stamp, "sex", sex, "birthday", "0")), ok(), failed(), (byte) 0));
		lastEmail = name + stamp + "@example.com";
		UidResponse r = new UidResponse();
		r.parseResponse(send(ApiRequests.login(map("login", name + stamp + "@example.com", "password", "secret1"), ok(), failed())));
		return r.getUid();
	}

	private JSONObject send(v request) throws Exception {
		final int before = replies.size();
		VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).add(request);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return replies.size() > before;
			}
		});
		return replies.get(before);
	}

	private Response.Listener<JSONObject> ok() {
		return new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject response) {
				replies.add(response);
			}
		};
	}

	private Response.ErrorListener failed() {
		return new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				throw new AssertionError(error);
			}
		};
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}
}
