/*
 * Maps a user profile JSON object to fields, including the follow state and counters from the
 * nested follow_state and count_info objects, and writes a subset of them to a Parcel. Each nested
 * object is read inside its own try, so a missing one never stops the profile fields from being
 * set. Setters let callers change uid, name, avatar and follow state after parsing.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户模型
 * 
 */
public class ContactDTO extends BaseDTO implements Serializable {
	
	String uid; // 用户ID
	String uname;
	String login; // 用户登录ID
	private int isV;// 是否V大咖
	private int isStar;// 明星用户
	String logo; // 头像索引
	String email; // 邮箱
	String sex;
	String mobile; // 手机号
	String ctime;
	String lastLoginTime;
	String registerType;
	String loginSalt;
	String searchKey;
	String firstLetter;
	/**
	 * location starts as "", and parse overwrites it, also with "" when the key is missing.
	 */
	String location = "";
	int isActive;
	int isInit;
	int isAudit;
	String avatarMiddle;
	String avatarSmall;
	private int following;// 是否关注
	private int follower;// 是否为粉丝
	private String followId;
	private String remark;// 备注
	private String spaceUrl;
	private String avatarBig;
	private String intro;// 用户简介
	private int weiboCount;
	private int favoriteCount;
	private int followingCount;// 关注的人数
	private int followerCount;// 粉丝数
	private int feedCount;// 个人动态数
	private int newFollowerCount;// 新增粉丝

	public final String getUid() {
		return uid;
	}

	/**
	 * A later parse replaces this value only when follow_state is present.
	 */
	public final void setFollowing(int following) {
		this.following = following;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		uid = json.optString("uid", "");
		login = json.optString("login", "");

		// uname uses get with a cast instead of optString. A missing key throws JSONException, and
		// a number or JSON null fails the cast with ClassCastException; both cases end as "". So a
		// numeric uname is not turned into text the way optString would turn it.
		try {
			uname = (String) json.get("uname");
		} catch (Exception e) {
			uname = "";
		}

		isV = json.optInt("is_v", 0);
		isStar = json.optInt("is_star", 0);
		logo = json.optString("logo", "");
		email = json.optString("email", "");
		sex = json.optString("sex", "");
		mobile = json.optString("mobile", "");
		ctime = json.optString("ctime", "");
		lastLoginTime = json.optString("last_login_time", "");
		registerType = json.optString("register_type", "");
		loginSalt = json.optString("login_salt", "");
		searchKey = json.optString("search_key", "");
		firstLetter = json.optString("first_letter", "");
		location = json.optString("location", "");
		isActive = json.optInt("is_active", 0);
		isInit = json.optInt("is_init", 0);
		isAudit = json.optInt("is_audit", 0);
		avatarMiddle = json.optString("avatar_middle", "");
		avatarSmall = json.optString("avatar_small", "");
		followId = json.optString("follow_id", "");
		remark = json.optString("remark", "");
		spaceUrl = json.optString("space_url", "");
		avatarBig = json.optString("avatar_big", "");
		intro = json.optString("intro", "");
		try {
			// A missing follow_state or count_info throws a NullPointerException that is caught
			// below, and only that object's fields then stay 0, not -1; -1 appears only when the
			// object exists but lacks the key.
			following = json.optJSONObject("follow_state").optInt("following", -1);
			follower = json.optJSONObject("follow_state").optInt("follower", -1);
		} catch (Exception e) {
		}
		try {
			// Each counter looks up count_info again; when the object exists, a missing key gives
			// -1 and the block goes on with the next counter.
			followingCount = json.optJSONObject("count_info").optInt("following_count", -1);
			followerCount = json.optJSONObject("count_info").optInt("follower_count", -1);
			feedCount = json.optJSONObject("count_info").optInt("feed_count", -1);
			favoriteCount = json.optJSONObject("count_info").optInt("favorite_count", -1);
			weiboCount = json.optJSONObject("count_info").optInt("weibo_count", -1);
			newFollowerCount = json.optJSONObject("count_info").optInt("new_folower_count", -1);
		} catch (Exception e) {
		}
	}

	public final String getUname() {
		return this.uname;
	}

	public final void setUname(String uname) {
		this.uname = uname;
	}

	public final String getAvatarSmall() {
		return avatarSmall;
	}

	public final void setAvatarMiddle(String avatarMiddle) {
		this.avatarMiddle = avatarMiddle;
	}

	public final String getAvatarMiddle() {
		return avatarMiddle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * CREATOR is the Parcelable factory that Android looks up to rebuild instances.
	 */
	public static final Parcelable.Creator<ContactDTO> CREATOR = new ContactCreator();

	public final String getFollowId() {
		return this.followId;
	}

	public final int getFollowing() {
		return this.following;
	}

	public final int getFollower() {
		return this.follower;
	}

	public final String getIntro() {
		return this.intro;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these 19 values are written, in this order, which a reader of the parcel must
		// follow. isV, isStar, the follow fields, remark, intro, the other avatars and the
		// counters are not written, so they do not survive parcelling.
		dest.writeString(uid);
		dest.writeString(login);
		dest.writeString(uname);
		dest.writeString(logo);
		dest.writeString(email);
		dest.writeString(sex);
		dest.writeString(mobile);
		dest.writeString(ctime);
		dest.writeString(lastLoginTime);
		dest.writeString(registerType);
		dest.writeString(loginSalt);
		dest.writeString(searchKey);
		dest.writeString(firstLetter);
		dest.writeString(location);
		dest.writeInt(isActive);
		dest.writeInt(isInit);
		dest.writeInt(isAudit);
		dest.writeString(avatarSmall);
		dest.writeString(avatarMiddle);
	}

	public final int getIsStar() {
		return this.isStar;
	}

}
