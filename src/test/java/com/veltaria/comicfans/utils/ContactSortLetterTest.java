/*
 * Feeds a contacts page straight into ContactsResponseListener and checks which users become chat
 * contacts and which sort letter each one gets.
 */
package com.veltaria.comicfans.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.dto.ContactDTO;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the chat login, the mutual follows become chat contacts sorted by the first letter of their names. */
@RunWith(RobolectricTestRunner.class)
public class ContactSortLetterTest {
	@Test
	public void mutualFollowsGetTheSortLetterOfTheirName() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Static state that outlives a single test, reset so that contacts from earlier tests do
		// not linger.
		ContactManager.contacts = new ArrayList<ContactDTO>();
		// The user follows all five, but 王五 does not follow back (follower 0), so only the other
		// four are mutual.
		JSONObject page = new JSONObject("{\"code\":200,\"data\":[" + contact("11", "张三", 1) + "," + contact("12", "刘备", 1)
				+ "," + contact("13", "anna", 1) + "," + contact("14", "9号", 1) + "," + contact("15", "王五", 0) + "]}");
		new ContactsResponseListener(new LoginCallback(ContactManager.getInstance(), activity, null), activity, null)
				.onResponse(page);
		// Chinese names take the initial of their pinyin reading (张 Z, 刘 L), Latin names take
		// their first letter upper-cased, and a name starting with a digit falls under #.
		assertEquals("Z", ContactManager.userMap.get("11").getHeader());
		assertEquals("L", ContactManager.userMap.get("12").getHeader());
		assertEquals("A", ContactManager.userMap.get("13").getHeader());
		assertEquals("#", ContactManager.userMap.get("14").getHeader());
		assertFalse(ContactManager.userMap.containsKey("15"));
		// The contact map is the same instance the application hands out, not a copy.
		assertSame(ContactManager.userMap, CFApplication.getContactList());
	}

	private static String contact(String uid, String name, int follower) {
		return "{\"uid\":\"" + uid + "\",\"uname\":\"" + name + "\",\"follow_state\":{\"following\":1,\"follower\":" + follower + "}}";
	}
}
