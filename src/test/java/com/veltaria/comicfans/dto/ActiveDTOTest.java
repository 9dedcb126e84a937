/*
 * Feed JSON is parsed through JSONUtils.parseObjectList and WeiBoTextDTO.parse, and the tests
 * check the values derived from it. The item helper builds one feed object whose numbers are all
 * JSON strings, with a single attachment. Only feed_id and the attachment's attach_middle URL
 * change between items.
 */
package com.veltaria.comicfans.dto;

import static org.junit.Assert.assertEquals;

import com.veltaria.comicfans.utils.JSONUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiveDTOTest {

	/**
	 * Numbers such as feed_id and digg_count are quoted, so the assertions also show that numeric
	 * getters read them from strings.
	 */
	private static String item(int feedId, String attachMiddle) {
		return "{\"uid\":\"7\",\"feed_id\":\"" + feedId + "\",\"uname\":\"u\",\"comment_count\":\"0\",\"is_digg\":\"0\","
				+ "\"digg_count\":\"3\",\"attach\":[{\"attach_middle\":\"" + attachMiddle + "\"}]}";
	}

	/** A feed page as the feed screens parse it: cell size from attach_middle, 550 x 550 where unreadable. */
	@Test
	public void feedItemsTakeTheirCellSizeFromAttachMiddle() throws Exception {
		JSONArray page = new JSONArray("[" + item(1, "http://img/a.jpg!300xauto?w=600&h=400") + ","
				+ item(2, "http://img/b.jpg") + "," + item(3, "http://img/c.jpg!300xauto?w=0&h=400") + "]");

		List<ActiveDTO> feeds = JSONUtils.parseObjectList(ActiveDTO.class, page);

		assertEquals(3, feeds.size());
		assertEquals(1, feeds.get(0).getFeedId());
		assertEquals(3, feeds.get(0).getDiggCount());
		// The first URL carries w=600&h=400 after its !300xauto suffix, and the expected 300 x 200
		// is that ratio scaled to width 300: 400 * 300 / 600 = 200.
		assertEquals(300, feeds.get(0).getWidth());
		assertEquals(200, feeds.get(0).getHeight());
		// Item 2 has no size query and item 3 has w=0, and both are expected to fall back to 550 x
		// 550.
		assertEquals(550, feeds.get(1).getWidth());
		assertEquals(550, feeds.get(1).getHeight());
		assertEquals(550, feeds.get(2).getWidth());
		assertEquals(550, feeds.get(2).getHeight());
	}

	/** A post's detail without the iscoll object still reads its attachments. */
	@Test
	public void aPostWithoutIscollKeepsItsAttachments() throws Exception {
		WeiBoTextDTO post = new WeiBoTextDTO();
		post.parse(new JSONObject(item(1, "http://img/a.jpg")));

		assertEquals(1, post.getAttachments().size());
	}
}
