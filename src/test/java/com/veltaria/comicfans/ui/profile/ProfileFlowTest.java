/*
 * Robolectric tests that drive the profile tab of MainActivity and the screens it opens against
 * TestBackend's server, then check both what the screens show and what the server reports. Every
 * user name and email carries the per-test stamp. register hands the new user's session to the
 * app, so later send calls act as whoever registered or logged in last, and tests log in again
 * with send after another user has acted. logIn walks Splash and Login to the MainActivity intent.
 * profile builds MainActivity from that intent, keeps it in main and opens the tab. next builds
 * whatever a screen started, so profile must run before next(Class) or any use of main.
 */
package com.veltaria.comicfans.ui.profile;

import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.ui.SplashActivity;
import com.veltaria.comicfans.ui.login.LoginActivity;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;
import com.veltaria.comicfans.ui.main.MainScreenTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and the screens it opens, from MainActivity after a login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {
	/**
	 * Digits of nanoTime that make every test's accounts new. Nicknames use only the digits from
	 * index 8 on: a 15-digit stamp 123456789012345 gives Ann9012345, ten characters.
	 */
	private final String stamp = String.valueOf(System.nanoTime());
	/**
	 * Set by profile() and read by next(Class) and by the pause and resume steps. JUnit makes a
	 * new instance per test, so it is null until profile() has run in that test.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void editedNameCityAndAvatarShowOnTheProfileAfterRestart() throws Exception {
		register("ann");
		ProfileFragment profile = profile(logIn("ann", "secret1"));
		// The avatar's tag before editing, kept to show later that the saved avatar replaced it.
		Object avatar = profile.genderImage.getTag();
		click(profile, R.id.fgmt_pf_userinfo);
		final UserInfoEditActivity edit = next(UserInfoEditActivity.class);
		((EditText) edit.nicknameText).setText("Ann" + stamp.substring(8));
		// Tapping the avatar row starts a picker activity. The test answers it with RESULT_OK and
		// the URI of an 80x60 PNG written to the cache directory, as if that image had been
		// picked.
		edit.findViewById(R.id.linear_layout_avatar).performClick();
		File picked = new File(edit.getCacheDir(), "picked.png");
		ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", picked);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		edit.findViewById(R.id.linear_layout_city).performClick();
		// The spinners are set country, province, city in that order, and the main looper is idled
		// after each so its selection callback runs before the next spinner is touched. The
		// indices 1, 2, 1 give the city the assertion expects.
		Dialog city = ShadowDialog.getLatestDialog();
		((Spinner) city.findViewById(R.id.country_spinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		((Spinner) city.findViewById(R.id.province_spinner)).setSelection(2);
		ShadowLooper.idleMainLooper();
		((Spinner) city.findViewById(R.id.city_spinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		city.findViewById(R.id.dialog_button_ok).performClick();
		// Kept so the location the home page reads back from the server can be compared with it
		// later.
		final String place = edit.locationText.getText().toString();
		assertTrue(place, place.endsWith("深圳"));
		edit.findViewById(R.id.button_titlebar_right).performClick();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		// Tearing MainActivity down and building SplashActivity again acts as an app restart. The
		// stored login makes the splash go straight on to MainActivity.
		main.pause().stop().destroy();

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final ProfileFragment again = profile(started(splash, MainActivity.class));
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return ("Ann" + stamp.substring(8)).equals(again.nameText.getText().toString());
			}
		});
		// The tag must differ from the old one and equal the avatar_original the server now
		// returns, so the picked image was both uploaded and shown.
		assertFalse(avatar.equals(again.genderImage.getTag()));
		assertEquals(send("Friendship&act=userInfo", map()).getJSONObject("data").getString("avatar_original"),
				again.genderImage.getTag());
		// The home page reads the location from the server, so this proves the city was saved and
		// not only shown in the edit screen.
		click(again, R.id.fgmt_pf_homepage);
		final HomePageActivity home = next(HomePageActivity.class);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return place.equals(home.infoFragment.getThirdText().getText().toString());
			}
		});
	}

	@Test
	public void ownHomePageShowsTwoTappablePostsInItsGallery() throws Exception {
		register("ann");
		// These posts are sent as ann, whose session register gave the app, before any UI login.
		send("Feed&act=postFeed", map("content", "one"));
		send("Feed&act=postFeed", map("content", "two"));
		click(profile(logIn("ann", "secret1")), R.id.fgmt_pf_homepage);
		final HomePageActivity home = next(HomePageActivity.class);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return home.activeFragment.gridView.getChildCount() == 2;
			}
		});
		Intent open = MainScreenTest.tapFirst(home, home.activeFragment.gridView);
		assertEquals(ActiveInfoActivity2.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void newFollowerRaisesFansCountAndShowsInFans() throws Exception {
		int ann = register("ann");
		final ProfileFragment profile = profile(logIn("ann", "secret1"));
		// Waiting for 0 first makes sure the count has loaded before bob follows, so the later 1
		// can only come from a refresh.
		awaitText(profile, "0");
		// Registering bob moves the session to bob, so doFollow is sent as bob. ann's login below
		// moves the session back for the app.
		register("bob");
		send("Follow&act=doFollow", map("fid", ann));
		send("Passport&act=login", login("ann", "secret1"));
		// Pausing and resuming MainActivity is what makes the profile fetch its counts again.
		main.pause().resume();
		awaitText(profile, "1");
		click(profile, R.id.fgmt_pf_fans);
		final FanActivity fans = next(FanActivity.class);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return fans.userList.size() == 1;
			}
		});
		assertEquals("bob" + stamp, fans.userList.get(0).getUname());
	}

	@Test
	public void commentOnMyPostShowsInCommentMeAndClearsItsCount() throws Exception {
		register("ann");
		final ProfileFragment profile = profile(logIn("ann", "secret1"));
		send("Feed&act=postFeed", map("content", "my cosplay"));
		// The first friends_timeline entry is ann's post just made; bob comments on its feed_id.
		int feed = send("Feed&act=friends_timeline", map()).getJSONArray("data").getJSONObject(0).getInt("feed_id");
		register("bob");
		send("Comment&act=addcomment", map("feed_id", feed, "content", "nice " + stamp));
		send("Passport&act=login", login("ann", "secret1"));
		main.pause().resume();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return profile.coverImage.getVisibility() == View.VISIBLE;
			}
		});
		click(profile, R.id.fgmt_pf_comment_me);
		final CommentMeActivity comments = next(CommentMeActivity.class);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return comments.commentList.size() == 1;
			}
		});
		assertEquals("nice " + stamp, comments.commentList.get(0).getContent());
		// Opening CommentMe must clear the app's unread count, hide the cover on the next pause
		// and zero unread_comment on the server as well.
		assertEquals(0, AppState.unreadCommentCount);
		main.pause();
		assertEquals(View.GONE, profile.coverImage.getVisibility());
		assertEquals(0, send("Notify2&act=check_notify", map()).getJSONObject("data").getInt("unread_comment"));
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneDoesNot() throws Exception {
		register("ann");
		click(profile(logIn("ann", "secret1")), R.id.fgmt_pf_settings);
		Activity settings = next(SettingsActivity.class);
		settings.findViewById(R.id.linear_layout_modify_password).performClick();
		final ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
		password(modify, "secret1", "secret2", "secret2");
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return modify.isFinishing();
			}
		});
		// 200 is the success code; 2002 is the refusal this server gives for the old password
		// after the change.
		assertEquals(200, send("Passport&act=login", login("ann", "secret2")).getInt("code"));
		assertEquals(2002, send("Passport&act=login", login("ann", "secret1")).getInt("code"));
	}

	@Test
	public void newPasswordDifferentFromItsRepeatIsRefusedBeforeAnyRequest() throws Exception {
		// Built with no login and no intent, because the mismatch must be caught on the device
		// before any request is made.
		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		password(modify, "secret1", "secret2", "secret3");
		assertEquals(modify.getString(R.string.prompt_password_mismatch), ShadowToast.getTextOfLatestToast());
		// No progress dialog and no finish show that the request was never sent.
		assertFalse(modify.progressDialog.isShowing());
		assertFalse(modify.isFinishing());
	}

	@Test
	public void logoutReturnsToSplashAndTheNextStartIsNotLoggedIn() throws Exception {
		register("ann");
		click(profile(logIn("ann", "secret1")), R.id.fgmt_pf_settings);
		SettingsActivity settings = next(SettingsActivity.class);
		settings.findViewById(R.id.btn_logout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(settings, SplashActivity.class);
		// A fresh splash that starts nothing, together with islogin false in login_preferences,
		// means the logout cleared the stored login.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.getSharedPreferences("login_preferences", 0).getBoolean("islogin", false));
	}

	@Test
	public void passwordChangeWithoutNetworkLeavesNoProgressDialog() throws Exception {
		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		// Clearing the active network info makes the connectivity check report no network.
		shadowOf((ConnectivityManager) modify.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		password(modify, "secret1", "secret2", "secret2");
		assertFalse(modify.progressDialog.isShowing());
	}

	@Test
	public void settingsOpenWithNoStoredUser() throws Exception {
		// No login has run, so no user is stored, yet the password group must still be visible.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.linear_layout_modify_password_group).getVisibility());
	}

	@Test
	public void homePageOpensAndItsPostsWhenNotSignedIn() throws Exception {
		int bob = register("bob");
		send("Feed&act=postFeed", map("content", "one"));
		final HomePageActivity home = home(bob);
		assertEquals("TA的图片", home.tabPictures.getText().toString());
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return home.activeFragment.gridView.getChildCount() == 1;
			}
		});
		Intent open = MainScreenTest.tapFirst(home, home.activeFragment.gridView);
		assertEquals(ActiveInfoActivity2.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void userInfoWithoutTagShowsNpc() throws Exception {
		HomePageActivity home = home(register("bob"));
		// The listener is called directly with a reply lacking user_tag, so no request has to be
		// awaited.
		home.userInfoListener.onResponse(new JSONObject("{\"code\":200,\"data\":{\"uid\":\"5\",\"uname\":\"bob\"}}"));
		assertEquals("NPC", home.tvChatLabel.getText().toString());
	}

	@Test
	public void userInfoWithEmptyBirthdayStillShowsTheRest() throws Exception {
		HomePageActivity home = home(register("bob"));
		// The birthday is empty while the location is set; the empty birthday must not stop the
		// location from showing.
		home.userInfoListener.onResponse(new JSONObject(
				"{\"code\":200,\"data\":{\"uid\":\"5\",\"uname\":\"bob\",\"birthday\":\"\",\"location\":\"深圳\",\"user_tag\":\"\"}}"));
		assertEquals("深圳", home.infoFragment.getThirdText().getText().toString());
	}

	@Test
	public void eachHomePageKeepsItsOwnGallery() throws Exception {
		int ann = register("ann");
		send("Feed&act=postFeed", map("content", "one"));
		TestBackend.logIn("ann" + stamp + "@example.com");
		final HomePageActivity first = home(ann);
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return first.activeFragment.gridView.getChildCount() == 1;
			}
		});
		home(register("bob"));
		// Tapping the first page's post after bob's page exists must still carry ann's uid as
		// sourceId, so the two pages share no gallery state.
		Intent open = MainScreenTest.tapFirst(first, first.activeFragment.gridView);
		assertEquals(ann, open.getIntExtra("sourceId", 0));
	}

	@Test
	public void followOnAHomePageLeftForAnotherFollowsItsOwnUser() throws Exception {
		int ann = register("ann");
		int bob = register("bob");
		register("carl");
		TestBackend.logIn("carl" + stamp + "@example.com");
		// carl views ann's page. It is paused and stopped while bob's page opens and finishes,
		// then it is brought back.
		ActivityController<HomePageActivity> first = TestBackend.build(HomePageActivity.class, new Intent().putExtra("star_id", ann));
		first.pause().stop();
		home(bob).finish();
		final HomePageActivity again = first.restart().resume().get();
		again.findViewById(R.id.llFollow).performClick();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return again.isFollowing;
			}
		});
		// The follow must go to ann, the first page's user, not bob, whose page opened last.
		assertEquals(1, send("Friendship&act=userInfo", map("uid", ann)).getJSONObject("data").getJSONObject("follow_state").getInt("following"));
	}

	@Test
	public void refusedProfileSaveKeepsTheEditsOnScreen() throws Exception {
		register("ann");
		click(profile(logIn("ann", "secret1")), R.id.fgmt_pf_userinfo);
		UserInfoEditActivity edit = next(UserInfoEditActivity.class);
		// Code 2003 with a message is a refused save: the toast shows the server's message and the
		// screen stays open with the edits.
		edit.saveResponseListener.onResponse(new JSONObject("{\"code\":2003,\"message\":\"昵称应为1到15个字\"}"));
		assertEquals("昵称应为1到15个字", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	/**
	 * HomePageActivity takes the shown user's uid as the star_id extra.
	 */
	private HomePageActivity home(int uid) throws Exception {
		return TestBackend.build(HomePageActivity.class, new Intent().putExtra("star_id", uid)).get();
	}

	/**
	 * Fills the old, new and repeated passwords, then taps the title bar's right button, which
	 * submits.
	 */
	private void password(ModifyPasswordActivity modify, String old, String now, String repeat) {
		((EditText) modify.findViewById(R.id.etOldPassword)).setText(old);
		((EditText) modify.findViewById(R.id.etNewPassword)).setText(now);
		((EditText) modify.findViewById(R.id.etConfirmPassword)).setText(repeat);
		modify.findViewById(R.id.button_titlebar_right).performClick();
	}

	private void awaitText(final ProfileFragment profile, final String fans) throws Exception {
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return fans.equals(profile.fansCountText.getText().toString());
			}
		});
	}

	/**
	 * Login parameters for Passport&act=login, built in the same email form logIn types.
	 */
	private Map<String, Object> login(String name, String password) {
		return map("login", name + stamp + "@example.com", "password", password);
	}

	/** Signs up on the server; its session becomes the app's. */
	private int register(String name) throws Exception {
		// Returns the new user's uid, which the tests use as fid and star_id.
		return TestBackend.register(name + stamp, 0);
	}

	/** Logs in from the launcher's login screen; returns the MainActivity it starts. */
	private Intent logIn(String name, String password) throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash's login button starts LoginActivity, which is built from the intent taken
		// from the splash.
		splash.findViewById(R.id.rl_login).performClick();
		Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.edt_login_email)).setText(name + stamp + "@example.com");
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.btn_ok).performClick();
		return started(login, MainActivity.class);
	}

	/** The profile tab of MainActivity. */
	private ProfileFragment profile(Intent intent) throws Exception {
		main = TestBackend.build(MainActivity.class, intent);
		// tab5 opens the profile. Idling lets the fragment transaction run so the tag lookup below
		// finds the fragment.
		main.get().findViewById(R.id.tab5).performClick();
		ShadowLooper.idleMainLooper();
		final ProfileFragment profile = (ProfileFragment) main.get().getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT_TAG");
		// Its progress dialog covers the tab until the user info (saved for the other screens) has come.
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return !profile.progressDialog.isShowing();
			}
		});
		return profile;
	}

	private void click(ProfileFragment profile, int id) {
		profile.getView().findViewById(id).performClick();
	}

	private <T extends Activity> T next(Class<T> type) throws Exception {
		return next(main.get(), type);
	}

	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// This is null when nothing was started; the test then fails with a NullPointerException
		// on getComponent, not with an assertion message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return TestBackend.build(type, intent).get();
	}

	private Intent started(Activity from, Class<?> type) throws Exception {
		Intent intent = TestBackend.started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
