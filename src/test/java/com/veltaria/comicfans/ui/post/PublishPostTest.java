/*
 * Exercises the post composer as the album opens it. A ContentProvider registered under the media
 * authority answers image queries with the three JPEGs that setUp writes to DCIM/Camera. compose
 * picks some of these through the album and image grid screens, and publish taps send and waits
 * for the composer to finish. setUp clears PhotoHelper's static selection and
 * AppState.fromPublished so that nothing carries over from an earlier test. Screens opened for a
 * result hand it back through returnResult, and posts are checked against the backend's public
 * timeline.
 */
package com.veltaria.comicfans.ui.post;

import static com.veltaria.comicfans.TestBackend.await;
import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.UserInfoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Publishing from the composer as the album opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
	/**
	 * Paths of the images on storage, in album order. The field is static so that AlbumProvider,
	 * which Robolectric instantiates itself, can read it.
	 */
	static final List<String> ALBUM = new ArrayList<String>();
	/**
	 * Per-instance suffix for account and post names. JUnit creates a new instance for each test,
	 * so every test gets its own suffix.
	 */
	final String stamp = String.valueOf(System.nanoTime());

	/** The device's MediaStore: the images the test put on the storage, in one album. */
	public static class AlbumProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the selection and order: every query gets one row per ALBUM path, holding the
		 * 1-based index as text, two fixed values and the path. MatrixCursor.addRow throws unless
		 * the caller's projection has exactly four columns.
		 */
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (int i = 0; i < ALBUM.size(); i++) {
				cursor.addRow(new Object[] { String.valueOf(i + 1), "7", "Camera", ALBUM.get(i) });
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		// a composer left open by an earlier test in this JVM
		PhotoHelper.paths.clear();
		PhotoHelper.bitmaps.clear();
		PhotoHelper.index = 0;
		AppState.fromPublished = false;
		// MediaStore's authority is "media", so the app's image queries reach AlbumProvider.
		Robolectric.setupContentProvider(AlbumProvider.class, "media");
		ALBUM.clear();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" }) {
			File file = new File(dir, name);
			// Width grows with ALBUM.size() before each add, giving 40, 50 and 60 by 30 pixels, so
			// the three files differ.
			ImageIO.write(new BufferedImage(40 + ALBUM.size() * 10, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
			ALBUM.add(file.getPath());
		}
	}

	@Test
	public void postWithPhotosPlaceAndUserReachesBackendAndNewestFeed() throws Exception {
		// pal is registered before me and then followed, so pal is the one contact
		// UserChooseActivity lists for the @ mention.
		int pal = register("pal");
		register("me");
		send("Follow&act=doFollow", map("fid", pal));
		PublishedActivity composer = compose(0, 1);
		composer.contentEdit.setText("cosplay day " + stamp);

		composer.locationText.performClick();
		// The composer opens the place list for a result, and this same request is later handed to
		// returnResult.
		ShadowActivity.IntentForResult request = shadowOf(composer).getNextStartedActivityForResult();
		final MyLocationListActivity places = Robolectric.buildActivity(MyLocationListActivity.class, request.intent).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return places.poiInfos.size() > 0;
			}
		});
		// The first place's address is kept so it can be checked on the composer and in the post's
		// position field.
		String address = places.poiInfos.get(0).address;
		((ListView) places.findViewById(R.id.my_loc_list_view)).performItemClick(null, 0, 0);
		returnResult(composer, request, places);
		assertEquals(address, composer.locationText.getText().toString());

		composer.atUsersText.performClick();
		request = shadowOf(composer).getNextStartedActivityForResult();
		final UserChooseActivity users = Robolectric.buildActivity(UserChooseActivity.class, request.intent).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return users.displayContacts.size() == 1;
			}
		});
		ListView list = (ListView) users.findViewById(R.id.choose_contacts_list);
		// A real row view is passed to the click here, unlike the null views used elsewhere.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		users.rightButton.performClick();
		returnResult(composer, request, users);

		publish(composer);
		JSONObject feed = send("Feed&act=public_timeline", map("count", 10)).getJSONArray("data").getJSONObject(0);
		assertEquals("cosplay day " + stamp, feed.getString("content"));
		assertEquals(2, feed.getJSONArray("attach").length());
		assertEquals(address, feed.getString("position"));
		// Switches the session to pal, then expects exactly one unread mention from the published
		// post.
		send("Passport&act=login", map("login", "pal" + stamp + "@example.com", "password", "secret1"));
		assertEquals(1, send("Notify2&act=check_notify", map()).getJSONObject("data").getInt("unread_atme"));
	}

	@Test
	public void photoRemovedInPreviewIsLeftOut() throws Exception {
		register("me");
		PublishedActivity composer = compose(0, 1, 2);
		GridView grid = composer.picGrid;
		// Opens the preview on the second photo, b.jpg; deleting it there leaves a.jpg and c.jpg.
		grid.performItemClick(null, 1, 0);
		PhotoActivity preview = Robolectric.buildActivity(PhotoActivity.class, shadowOf(composer).getNextStartedActivity()).setup().get();
		preview.viewPager.setCurrentItem(1);
		preview.findViewById(R.id.photo_delete_btn).performClick();
		assertEquals(2, PhotoHelper.paths.size());
		assertFalse(PhotoHelper.paths.contains(ALBUM.get(1)));

		publish(composer);
		JSONArray attach = send("Feed&act=public_timeline", map("count", 10)).getJSONArray("data").getJSONObject(0).getJSONArray("attach");
		assertEquals(2, attach.length());
	}

	@Test
	public void typedWorkNameListsTheWorkAndATapChoosesIt() throws Exception {
		register("me");
		send("Production&act=add", map("pname", "Sky " + stamp));
		PublishedActivity composer = Robolectric.buildActivity(PublishedActivity.class).setup().get();
		composer.worksNameText.performClick();
		ShadowActivity.IntentForResult request = shadowOf(composer).getNextStartedActivityForResult();
		final ZuoPinActivity works = Robolectric.buildActivity(ZuoPinActivity.class, request.intent).setup().get();
		((EditText) works.findViewById(R.id.name_edit)).setText("Sky " + stamp);
		final ListView list = (ListView) works.findViewById(R.id.suggestion_list);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});
		list.performItemClick(list.getChildAt(0), 0, 0);
		returnResult(composer, request, works);
		assertEquals("Sky " + stamp, composer.worksNameText.getText().toString());
	}

	@Test
	public void emptyPostIsRefusedBeforeAnyRequest() throws Exception {
		register("me");
		// Both reads cap at 100 entries, so an added post raises the count only while fewer than
		// 100 are listed.
		int before = send("Feed&act=public_timeline", map("count", 100)).getJSONArray("data").length();
		PublishedActivity composer = Robolectric.buildActivity(PublishedActivity.class).setup().get();
		composer.contentEdit.setText("   ");
		composer.rightButton.performClick();
		// Neither the posting flag nor the progress dialog may be set, showing that the refusal
		// came before any request.
		assertFalse(composer.posting || composer.progressDialog.isShowing());
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		assertEquals(before, send("Feed&act=public_timeline", map("count", 100)).getJSONArray("data").length());
	}

	@Test
	public void photoGoneBeforeUploadEndsThePosting() throws Exception {
		register("me");
		final PublishedActivity composer = compose(0);
		// The file is deleted after compose has loaded its bitmap, so the failure comes at upload.
		// posting must then fall back to false and the dialog close.
		new File(ALBUM.get(0)).delete();
		composer.rightButton.performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !composer.posting;
			}
		});
		assertFalse(composer.progressDialog.isShowing());
		assertEquals("发送超时，请重试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreadablePictureIsLeftOutOfTheComposer() throws Exception {
		register("me");
		// The path extra names a file that does not exist, and the composer must drop it, leaving
		// PhotoHelper.paths empty.
		Robolectric.buildActivity(PublishedActivity.class, new Intent().putExtra("path", ALBUM.get(0) + ".gone")).setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return PhotoHelper.paths.isEmpty();
			}
		});
	}

	@Test
	public void pictureDecodesCloseTheirFiles() throws Exception {
		// the first decode loads the graphics runtime, which opens files of its own
		BitmapCache.decodeSampledBitmap(ALBUM.get(0));
		// /proc/self/fd lists this process's open descriptors on Linux. The 50 rounds of two
		// decodes may add fewer than 25 descriptors, so a decoder leaking one file per call, 100
		// in all, fails.
		int before = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 50; i++) {
			BitmapCache.decodeSampledBitmap(ALBUM.get(0));
			PhotoHelper.loadBitmap(ALBUM.get(0));
		}
		assertTrue(new File("/proc/self/fd").list().length - before < 25);
	}

	@Test
	public void userSearchIgnoresCase() throws Exception {
		int pal = register("pal");
		register("me");
		send("Follow&act=doFollow", map("fid", pal));
		Intent open = new Intent().putExtra("contactDTOs", new ArrayList<ContactDTO>());
		final UserChooseActivity users = Robolectric.buildActivity(UserChooseActivity.class, open).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return users.displayContacts.size() == 1;
			}
		});
		// The name is typed in upper case against one registered in lower case; the one contact
		// must stay listed.
		users.searchEdit.setText("PAL" + stamp);
		assertEquals(1, users.displayContacts.size());
	}

	@Test
	public void leavingThePlaceListStopsLocating() throws Exception {
		register("me");
		ActivityController<MyLocationListActivity> screen = Robolectric.buildActivity(MyLocationListActivity.class).setup();
		// Runs the full lifecycle to destroy, after which locationClient must no longer be
		// started.
		screen.pause().stop().destroy();
		assertFalse(screen.get().locationClient.isStarted());
	}

	/** Picks album images in the album list and the image grid; its done button opens the composer. */
	static PublishedActivity compose(int... picks) throws Exception {
		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class).setup().get();
		// AlbumProvider places every image in one album, so exactly one album is listed.
		assertEquals(1, albums.albumList.size());
		GridView albumGrid = albums.gridView;
		albumGrid.performItemClick(null, 0, 0);
		ImageGridActivity images = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
		for (int pick : picks) {
			// Each pick is an index into ALBUM; the first_iamge view of a row built by the adapter
			// is clicked for it.
			images.adapter.getView(pick, null, images.imageGrid).findViewById(R.id.first_iamge).performClick();
		}
		images.doneButton.performClick();
		PublishedActivity composer = Robolectric.buildActivity(PublishedActivity.class, shadowOf(images).getNextStartedActivity()).setup().get();
		final int count = picks.length;
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until PhotoHelper holds one bitmap per pick, which relies on setUp having
				// cleared it.
				return PhotoHelper.bitmaps.size() == count;
			}
		});
		return composer;
	}

	static void publish(final PublishedActivity composer) throws Exception {
		composer.rightButton.performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return composer.isFinishing();
			}
		});
		// showedToast searches every toast shown, not only the latest.
		assertTrue(ShadowToast.showedToast("发射成功!"));
	}

	static void returnResult(Activity to, ShadowActivity.IntentForResult request, Activity from) {
		shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	int register(String name) throws Exception {
		// Uses the per-test stamp, then stores a UserInfoDTO holding only the uid, so screens that
		// read the saved user see this account.
		int uid = TestBackend.register(name + stamp, 0);
		UserInfoDTO user = new UserInfoDTO();
		user.setUserId(String.valueOf(uid));
		UserInfoManager.saveUserInfo(RuntimeEnvironment.getApplication(), user);
		return uid;
	}
}
