package com.veltaria.comicfans;

import static com.veltaria.comicfans.TestBackend.API;
import static com.veltaria.comicfans.TestBackend.failed;
import static com.veltaria.comicfans.TestBackend.map;
import static com.veltaria.comicfans.TestBackend.ok;
import static com.veltaria.comicfans.TestBackend.send;
import static org.junit.Assert.assertEquals;

import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.response.CheckNotifyResponse;
import com.veltaria.comicfans.response.FeedIdResponse;
import com.veltaria.comicfans.response.UidResponse;
import com.veltaria.comicfans.response.UploadPhotoResponse;
import com.veltaria.comicfans.utils.imageload.HttpClients;
import com.veltaria.comicfans.volley.ApiRequests;

import java.awt.image.BufferedImage;
import java.io.File;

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
	private final String stamp = String.valueOf(System.nanoTime());

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void postIsSeenByFollowerWhoseCommentAndDiggReachTheAuthor() throws Exception {
		// bob registers first so his uid can be at-mentioned in ann's post. ann registers last, so
		// the session is already hers when the explicit login checks her uid.
		int bob = register("bob");
		int ann = register("ann");
		UidResponse login = new UidResponse();
		login.parseResponse(send(ApiRequests.login(map("login", "ann" + stamp + "@example.com", "password", "secret1"), ok(), failed())));
		assertEquals(ann, login.getUid());
		FeedIdResponse post = new FeedIdResponse();
		post.parseResponse(send("Feed&act=postFeed", map("content", "hello " + stamp, "attach_id", "",
				"pid", 0, "at_uid", String.valueOf(bob), "x_coordinate", "", "y_coordinate", "", "position", "")));
		assertEquals(200, post.getCode());

		// From here on the requests are bob's: he follows ann, finds her post at the head of his
		// feed, comments on it and diggs it. The post's at_uid shows as his one unread mention.
		send(ApiRequests.login(map("login", "bob" + stamp + "@example.com", "password", "secret1"), ok(), failed()));
		assertEquals(200, code(send(ApiRequests.doFollow(map("fid", ann), ok(), failed()))));
		ActiveListResponse feed = new ActiveListResponse();
		feed.parseResponse(send(ApiRequests.getActiveList(map("count", 10), ok(), failed())));
		ActiveDTO seen = feed.getActives().get(0);
		assertEquals(post.getFeedId(), seen.getFeedId());
		assertEquals("hello " + stamp, seen.getContent());
		assertEquals(200, code(send("Comment&act=addcomment", map("app_uid", ann, "feed_id", seen.getFeedId(), "content", "nice"))));
		assertEquals(200, code(send(ApiRequests.addDig(map("feed_id", seen.getFeedId()), ok(), failed()))));
		assertEquals(1, notices().getUnreadAtme());

		// Back in ann's session, the comment and the digg that bob left count once each.
		send(ApiRequests.login(map("login", "ann" + stamp + "@example.com", "password", "secret1"), ok(), failed()));
		assertEquals(1, notices().getUnreadComment());
		assertEquals(1, notices().getUnreadDigg());
	}

	@Test
	public void wrongPasswordGetsTheWrongAccountCode() throws Exception {
		register("cid");
		// A wrong password still comes back as an ordinary reply through ok(), since failed()
		// would throw; only the code tells the two cases apart.
		assertEquals(2002, code(send(ApiRequests.login(map("login", "cid" + stamp + "@example.com", "password", "wrong1"), ok(), failed()))));
	}

	@Test
	public void uploadedPhotoIsPostedAndSizedInTheNewestFeed() throws Exception {
		register("dan");
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		// The 600 by 400 picture is expected back in the newest feed at 300 by 200, which is half
		// of each side.
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", png);
		UploadPhotoResponse upload = new UploadPhotoResponse();
		// The upload goes through the app's HttpClients as a file post rather than through Volley,
		// with Filedata given the local path.
		upload.parseResponse(new HttpClients(RuntimeEnvironment.getApplication()).post(API + "Feed&act=uploadImage",
				map("Filedata", png.getPath())).getJsonObject());
		send("Feed&act=postFeed", map("content", "", "attach_id", "|" + upload.getUploadPhoto().getAttachId()));
		ActiveListResponse newest = new ActiveListResponse();
		newest.parseResponse(send(ApiRequests.getPublicTimeline(map("count", 10), ok(), failed())));
		assertEquals(1, newest.getActives().get(0).getAttachCount());
		assertEquals(300, newest.getActives().get(0).getWidth());
		assertEquals(200, newest.getActives().get(0).getHeight());
	}

	private int register(String name) throws Exception {
		return TestBackend.register(name + stamp, 1);
	}

	private com.veltaria.comicfans.dto.CheckNotifyDTO notices() throws Exception {
		CheckNotifyResponse r = new CheckNotifyResponse();
		r.parseResponse(send("Notify2&act=check_notify", map()));
		return r.getCheckNotify();
	}

	/**
	 * Reads only the code of any reply, using the base ApiResponse parser.
	 */
	private static int code(JSONObject reply) {
		ApiResponse r = new ApiResponse();
		r.parseResponse(reply);
		return r.getCode();
	}
}
