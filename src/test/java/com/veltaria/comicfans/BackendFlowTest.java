package com.veltaria.comicfans;

import static org.junit.Assert.assertEquals;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.v;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.response.CheckNotifyResponse;
import com.veltaria.comicfans.response.FeedIdResponse;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.response.UploadPhotoResponse;
import com.veltaria.comicfans.utils.imageload.HttpClients;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's requests against the API server stand-in: accounts, posts and uploads, a comment and digg, the notices they raise. */
@RunWith(RobolectricTestRunner.class)
public class BackendFlowTest {
	private static final String API = "http://203.0.113.10//index.php?app=api&mod=";
	private final List<JSONObject> replies = new ArrayList<JSONObject>();
	private final String stamp = String.valueOf(System.nanoTime());

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void postIsSeenByFollowerWhoseCommentAndDiggReachTheAuthor() throws Exception {
		int bob = register("bob");
		int ann = register("ann");
		UidResponse login = new UidResponse();
		login.parseResponse(send(ApiRequests.login(map("login", "ann" + stamp + "@example.com", "password", "secret1"), ok(), failed())));
		assertEquals(ann, login.getUid());
		FeedIdResponse post = new FeedIdResponse();
		post.parseResponse(send(new v(API + "Feed&act=postFeed", new JSONObject(map("content", "hello " + stamp, "attach_id", "",
				"pid", 0, "at_uid", String.valueOf(bob), "x_coordinate", "", "y_coordinate", "", "position", "")), ok(), failed(), (byte) 0)));
		assertEquals(200, post.getCode());

		send(ApiRequests.login(map("login", "bob" + stamp + "@example.com", "password", "secret1"), ok(), failed()));
		assertEquals(200, code(send(ApiRequests.doFollow(map("fid", ann), ok(), failed()))));
		ActiveListResponse feed = new ActiveListResponse();
		feed.parseResponse(send(ApiRequests.getActiveList(map("count", 10), ok(), failed())));
		ActiveDTO seen = feed.getActives().get(0);
		assertEquals(post.getFeedId(), seen.getFeedId());
		assertEquals("hello " + stamp, seen.getContent());
		assertEquals(200, code(send(new v(API + "Comment&act=addcomment", new JSONObject(map("app_uid", ann, "feed_id", seen.getFeedId(),
				"content", "nice")), ok(), failed(), (byte) 0))));
		assertEquals(200, code(send(ApiRequests.addDig(map("feed_id", seen.getFeedId()), ok(), failed()))));
		assertEquals(1, notices().getUnreadAtme());

		send(ApiRequests.login(map("login", "ann" + stamp + "@example.com", "password", "secret1"), ok(), failed()));
		assertEquals(1, notices().getUnreadComment());
		assertEquals(1, notices().getUnreadDigg());
	}

	@Test
	public void wrongPasswordGetsTheWrongAccountCode() throws Exception {
		register("cid");
		assertEquals(2002, code(send(ApiRequests.login(map("login", "cid" + stamp + "@example.com", "password", "wrong1"), ok(), failed()))));
	}

	@Test
	public void uploadedPhotoIsPostedAndSizedInTheNewestFeed() throws Exception {
		register("dan");
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", png);
		UploadPhotoResponse upload = new UploadPhotoResponse();
		upload.parseResponse(new HttpClients(RuntimeEnvironment.getApplication()).post(API + "Feed&act=uploadImage",
				map("Filedata", png.getPath())).getJsonObject());
		send(new v(API + "Feed&act=postFeed", new JSONObject(map("content", "", "attach_id", "|" + upload.getUploadPhoto().getAttachId())),
				ok(), failed(), (byte) 0));
		ActiveListResponse newest = new ActiveListResponse();
		newest.parseResponse(send(ApiRequests.getPublicTimeline(map("count", 10), ok(), failed())));
		assertEquals(1, newest.getActives().get(0).getAttachCount());
		assertEquals(300, newest.getActives().get(0).getWidth());
		assertEquals(200, newest.getActives().get(0).getHeight());
	}

	private int register(String name) throws Exception {
		UidResponse r = new UidResponse();
		r.parseResponse(send(new v(API + "Register&act=index", new JSONObject(map("email", name + stamp + "@example.com", "password", "secret1",
				"repassword", "secret1", "uname", name + stamp, "sex", 1, "birthday", "0")), ok(), failed(), (byte) 0)));
		return r.getUid();
	}

	private com.veltaria.comicfans.dto.CheckNotifyDTO notices() throws Exception {
		CheckNotifyResponse r = new CheckNotifyResponse();
		r.parseResponse(send(new v("http://203.0.113.10/index.php?app=api&mod=Notify2&act=check_notify", new JSONObject(), ok(), failed(), (byte) 0)));
		return r.getCheckNotify();
	}

	private static int code(JSONObject reply) {
		ApiResponse r = new ApiResponse();
		r.parseResponse(reply);
		return r.getCode();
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
