/*
 * Holds one work's identifiers, name and author details parsed from JSON, with an optional nested
 * user info object; setters let callers set pid and pname directly.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门作品
 * 
 */
public class HotWorkDTO extends BaseDTO implements Serializable {

	String pid;// 作品ID
	String uid;// 用户ID
	String uname;// 用户名
	String pname;// 作品名
	String ctime;
	String status;
	String hot;
	String feedId;
	String avatarSmall;
	private UserInfoDTO userInfo;

	public final String getPid() {
		return this.pid;
	}

	public final void setPid(String pid) {
		this.pid = pid;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// Missing keys become "", never null, for every string read in this method.
		pid = json.optString("pid", "");
		uid = json.optString("uid", "");
		pname = json.optString("pname", "");
		ctime = json.optString("ctime", "");
		status = json.optString("status", "");
		hot = json.optString("hot", "");
		feedId = json.optString("feed_id", "");
		// user_info is parsed only when it holds a JSON object. Nothing here catches errors, so a
		// nested parse that throws leaves uname and avatarSmall unset.
		JSONObject userInfoJson = json.optJSONObject("user_info");
		if (userInfoJson != null) {
			userInfo = new UserInfoDTO();
			userInfo.parse(userInfoJson);
		}

		uname = json.optString("uname", "");
		avatarSmall = json.optString("avatar_small", "");

	}

	public final String getUid() {
		return this.uid;
	}

	public final void setPname(String pname) {
		this.pname = pname;
	}

	public final String getPname() {
		return this.pname;
	}

	public final String getFeedId() {
		return this.feedId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
