/*
 * Maps one comment JSON object to string fields plus optional nested user, source and production
 * objects. A nested object is built only when its key holds a JSON object, so the matching getter
 * otherwise returns null. Nothing here catches exceptions, so a nested parse that throws ends this
 * one before feedImageUrl is read.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 * 
 */
public class CommentDTO extends BaseDTO {

	private WeiBoTextDTO sourceInfo;
	private HotWorkDTO production;
	private String feedImageUrl;
	private String commentId;
	private String app;
	private String table;
	private String rowId;
	private String appUid;
	private String uid;
	private String content;
	private String toCommentId;
	private String toUid;
	private String data;
	private String ctime;
	private String isDel;// 是否删除了此评论
	private String clientType;
	private String isAudit;
	private int storey;// 楼层

	private String appDetailUrl;
	private String appDetailSummary;
	private UserInfoDTO mUserInfo;

	public final String getCommentId() {
		return commentId;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// Every string field falls back to "" rather than null when its key is missing.
		commentId = json.optString("comment_id", "");
		app = json.optString("app", "");
		table = json.optString("table", "");
		rowId = json.optString("row_id", "");
		appUid = json.optString("app_uid", "");
		uid = json.optString("uid", "");
		content = json.optString("content", "");
		toCommentId = json.optString("to_comment_id", "");
		toUid = json.optString("to_uid", "");
		data = json.optString("data", "");
		ctime = json.optString("ctime", "");
		isDel = json.optString("is_del", "");
		clientType = json.optString("client_type", "");
		isAudit = json.optString("is_audit", "");
		// storey falls back to 0 when it is absent or not numeric.
		storey = json.optInt("storey", 0);
		appDetailUrl = json.optString("app_detail_url", "");
		appDetailSummary = json.optString("app_detail_summary", "");

		// optJSONObject returns null for a missing key or a non-object value, and mUserInfo then
		// stays null.
		JSONObject userInfoJson = json.optJSONObject("user_info");
		if (userInfoJson != null) {
			mUserInfo = new UserInfoDTO();
			mUserInfo.parse(userInfoJson);
		}
		// This key is the camel-case sourceInfo, unlike the snake-case keys around it.
		JSONObject jsonObject = json.optJSONObject("sourceInfo");
		if (jsonObject != null) {
			sourceInfo = new WeiBoTextDTO();
			sourceInfo.parse(jsonObject);
		}
		JSONObject productionJson = json.optJSONObject("production");
		if (productionJson != null) {
			production = new HotWorkDTO();
			production.parse(productionJson);
		}
		feedImageUrl = json.optString("feed_image_url", "");

	}

	public final String getRowId() {
		return this.rowId;
	}

	public final String getAppUid() {
		return this.appUid;
	}

	public final String getUid() {
		return this.uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public final String getContent() {
		return content;
	}

	public final String getCtime() {
		return ctime;
	}

	public final UserInfoDTO getUserInfo() {
		return mUserInfo;
	}

	public final WeiBoTextDTO getSourceInfo() {
		return sourceInfo;
	}

	public final HotWorkDTO getProduction() {
		return production;
	}

	public final String getFeedImageUrl() {
		return feedImageUrl;
	}

}
