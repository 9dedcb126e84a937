/*
 * Two items are bound through each adapter in turn, and the row made for the first item is passed
 * back as the convertView for the second, so one view is reused. The assertions then check that
 * fields the second item lacks are empty on that row instead of still showing the first item's
 * text. Each DTO is filled by parse from JSON built in the test. A fresh Activity supplies the
 * context, and a new ListView serves as the parent.
 */
package com.veltaria.comicfans.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.dto.DiggDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list row bound again to another item shows that item's texts, not those of the one before. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowTest {

	/**
	 * User object placed in the first item of each test, so the first binding leaves a user name
	 * on the row for the second binding to clear.
	 */
	static final String USER = "{\"uname\":\"amy\",\"is_star\":1}";

	@Test
	public void aCommentWithoutUserInfoShowsNothingOfTheCommentBefore() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<CommentDTO> comments = new ArrayList<CommentDTO>();
		// The second comment has empty content and no user_info or production, so any text left in
		// the title or subtitle could only come from the first comment.
		for (String json : new String[] { "{\"content\":\"hi\",\"user_info\":" + USER + ",\"production\":{\"pname\":\"work\"}}",
				"{\"content\":\"\"}" }) {
			CommentDTO comment = new CommentDTO();
			comment.parse(new JSONObject(json));
			comments.add(comment);
		}
		CommentAdapter adapter = new CommentAdapter(activity, comments);
		ListView parent = new ListView(activity);
		// getView(0, null, parent) inflates a new row, and passing that row as convertView for
		// position 1 makes the adapter rebind the same view.
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		assertEquals("", ((TextView) row.findViewById(R.id.main_title)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.comment_item_subtitle)).getText().toString());
	}

	@Test
	public void aDiggWithoutAWorkShowsNoWorkName() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<DiggDTO> diggs = new ArrayList<DiggDTO>();
		// Both diggs carry the same user, and only the first has a production, so the work name is
		// the one field the second binding must clear.
		for (String json : new String[] { "{\"user_info\":" + USER + ",\"production\":{\"pname\":\"work\"}}", "{\"user_info\":" + USER + "}" }) {
			DiggDTO digg = new DiggDTO();
			digg.parse(new JSONObject(json));
			diggs.add(digg);
		}
		DiggAdapter adapter = new DiggAdapter(activity, diggs);
		ListView parent = new ListView(activity);
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		assertEquals("", ((TextView) row.findViewById(R.id.comic_notification_username_dealName)).getText().toString());
	}
}
