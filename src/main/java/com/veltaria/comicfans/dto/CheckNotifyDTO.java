/*
 * Reads unread and follower counters from one JSON object. Any key that is missing or cannot be
 * turned into a number becomes -999, so callers can tell a missing value from a real 0.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未读消息数目、粉丝数目
 * 
 */
public class CheckNotifyDTO extends BaseDTO {
	private int feedCount;// 活动
	private int followerCount;// 粉丝
	private int followingCount;// 关注
	private int newFollowerCount;// 新粉丝数目
	private int unreadAtme;// 未读的@我
	private int unreadComment;// 未读的评论
	private int unreadDigg;// 未读的点赞
	private int weiboCount;

	public final int getFollowerCount() {
		return followerCount;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// optInt also accepts numeric strings, so "5" gives 5, while "" or "abc" gives -999.
		feedCount = json.optInt("feed_count", -999);
		followerCount = json.optInt("follower_count", -999);
		followingCount = json.optInt("following_count", -999);
		newFollowerCount = json.optInt("new_folower_count", -999);
		unreadAtme = json.optInt("unread_atme", -999);
		unreadComment = json.optInt("unread_comment", -999);
		unreadDigg = json.optInt("unread_digg", -999);
		weiboCount = json.optInt("weibo_count", -999);
	}

	public final int getNewFollowerCount() {
		return newFollowerCount;
	}

	public final int getUnreadAtme() {
		return unreadAtme;
	}

	public final int getUnreadComment() {
		return unreadComment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public final int getUnreadDigg() {
		return unreadDigg;
	}

}
