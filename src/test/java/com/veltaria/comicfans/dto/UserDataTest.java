/*
 * UserInfoDTO.parse reads one user JSON that has no profile object, and the test checks that the
 * counts nested in count_info and the following flag in follow_state are still read.
 */
package com.veltaria.comicfans.dto;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Users as the profile screens parse them. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

	@Test
	public void userWithoutProfileKeepsItsCountsAndFollowState() throws Exception {
		UserInfoDTO user = new UserInfoDTO();
		user.parse(new JSONObject("{\"uid\":\"7\",\"uname\":\"ann\",\"count_info\":{\"follower_count\":5,\"feed_count\":7},\"follow_state\":{\"following\":1,\"follower\":0}}"));
		assertEquals(5, user.getFollowerCount());
		assertEquals(7, user.getFeedCount());
		assertEquals(1, user.getFollowing());
	}
}
