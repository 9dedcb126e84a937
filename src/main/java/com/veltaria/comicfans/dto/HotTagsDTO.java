/*
 * Holds one hot tag read from JSON; every field is kept as a string and defaults to "".
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门标签
 * 
 */
public class HotTagsDTO extends BaseDTO {
	private String pid;// 标签Id
	private String pname;// 标签名
	private String uid;// 用户Id
	private String status;// 状态
	private String hot;// 热门
	private String ctime;
	private String sort;
	private String img;// 热门标签配图
	private String feedCount;// 文章数

	public final String getPid() {
		return pid;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// optString does not throw on missing keys, so the catch is reached only when json is
		// null, and every field then stays null.
		try {
			pid = json.optString("pid", "");
			pname = json.optString("pname", "");
			uid = json.optString("uid", "");
			status = json.optString("status", "");
			hot = json.optString("hot", "");
			ctime = json.optString("ctime", "");
			sort = json.optString("sort", "");
			img = json.optString("img", "");
			// feed_count stays a string, so callers must parse it if they need a number.
			feedCount = json.optString("feed_count", "");
		} catch (Exception e) {
		}

	}

	public final String getPname() {
		return pname;
	}

	public final String getImg() {
		return img;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
