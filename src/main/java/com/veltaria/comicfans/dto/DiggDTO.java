/*
 * Parses one like record together with its feed, user and production details. Most fields are read
 * inside one try that swallows errors, so a failure midway leaves the remaining fields in that
 * block unset.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞
 * 
 */
public class DiggDTO extends BaseDTO {

	private int feedId;// 活动ID
	private int diggCount;// 点赞数
	private boolean isDigg;// 是否点过赞

	private String diggId;// 点赞id
	private String uid;// 用户id
	private String ctime;// 点赞时间
	private String feedImageUrl;
	private UserInfoDTO userInfo;// 用户信息
	private HotWorkDTO production;

	public final int getFeedId() {
		return feedId;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		try {
			LogUtils.debug("--mJSONObject--", json.toString());
			feedId = json.optInt("feed_id", 0);
			diggCount = json.optInt("digg_count", 0);
			// is_digg defaults to true when it is missing or not a boolean.
			isDigg = json.optBoolean("is_digg", true);
			diggId = json.optString("id", "");
			uid = json.optString("uid", "");
			ctime = json.optString("ctime", "");
			JSONObject userInfoJson = json.optJSONObject("user_info");
			if (userInfoJson != null) {
				// A nested parse that throws is caught below, and production is then skipped.
				userInfo = new UserInfoDTO();
				userInfo.parse(userInfoJson);
			}
			JSONObject productionJson = json.optJSONObject("production");
			if (productionJson != null) {
				production = new HotWorkDTO();
				production.parse(productionJson);
			}
		} catch (Exception e) {
		}
		// Read outside the try, so it is set even when a nested parse fails; with a null json, the
		// NullPointerException thrown here leaves parse.
		feedImageUrl = json.optString("feed_image_url", "");
	}

	public final int getDiggCount() {
		return diggCount;
	}

	public final String getDiggId() {
		return diggId;
	}

	public final String getCtime() {
		return ctime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public final UserInfoDTO getUserInfo() {
		return userInfo;
	}

	public final HotWorkDTO getProduction() {
		return production;
	}

	public final String getFeedImageUrl() {
		return feedImageUrl;
	}

}
