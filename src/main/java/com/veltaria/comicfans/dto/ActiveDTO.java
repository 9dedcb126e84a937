/*
 * Fills one feed entry from a JSON object and derives the display size of its first attached
 * image. parse runs in three guarded stages: scalar fields, then the attach array, then a width
 * and height taken from the image URL. Each stage swallows its own exceptions, so a failure in one
 * stage still lets the later stages run.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import com.veltaria.comicfans.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveDTO extends BaseDTO {

	private int feedId;
	private int uid;// 用户Id
	private String uname;// 用户昵称
	private int isV;// 是否V用户
	private int isStar;// 是否明星用户
	private String avatarMiddle;// 头像url
	private String pname;// 作品名称
	private String content;// 活动内容
	private String ctime;// 创建活动的时间
	private int attachCount;// 图片数量
	private String attachMiddle;// 图片url
	private int commentCount;// 评论数目
	private int diggCount;// 点赞数目
	private int isDigg;// 是否点过赞
	private String pnameText;// 作品名称

	private int width;// 动态图片控件宽度
	private int height;// 动态图片控件高度

	public final String getUname() {
		return uname;
	}

	public final void setDiggCount(int diggCount) {
		this.diggCount = diggCount;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		try {
			LogUtils.debug("--jsonArray--", json.toString());
			// These counts arrive as strings and go through Integer.valueOf, so a missing key
			// yields "" and throws. The catch then ends the block, and because uid comes first, a
			// missing uid leaves every later field in the block unset.
			uid = Integer.valueOf(json.optString("uid", ""));
			feedId = Integer.valueOf(json.optString("feed_id", ""));
			uname = json.optString("uname", "");
			isV = json.optInt("is_v", 0);
			isStar = json.optInt("is_star", 0);
			pname = json.optString("pname", "");
			avatarMiddle = json.optString("avatar_middle", "");
			content = json.optString("content", "");
			ctime = json.optString("ctime", "");
			commentCount = Integer.valueOf(json.optString("comment_count", ""));
			isDigg = Integer.valueOf(json.optString("is_digg", ""));
			diggCount = Integer.valueOf(json.optString("digg_count", ""));
			// pnameText is read from the same pname key as pname.
			pnameText = json.optString("pname", "");
		} catch (Exception e) {
		}

		try {
			// A missing attach array throws on length(), leaving attachCount 0 and attachMiddle
			// null. An empty array gives a count of 0 and a null first object, so attachMiddle
			// also stays null.
			JSONArray attachArray = json.optJSONArray("attach");
			attachCount = attachArray.length();
			JSONObject firstAttach = attachArray.optJSONObject(0);
			attachMiddle = firstAttach.optString("attach_middle", "");
		} catch (Exception e) {

		}
		int first;
		int last;
		// 从图片地址中取出宽度，再按 w=、h= 参数等比算出高度
		try {
			// When attachMiddle is null the whole size step is skipped, and width and height stay
			// 0.
			if (attachMiddle != null) {
				// The two constant strings differ, so this test is false and the '!' and 'xauto'
				// markers are the ones used.
				if ("http://203.0.113.10/".equals("http://203.0.113.20:8040/")) {
					first = attachMiddle.indexOf("_");
					last = attachMiddle.lastIndexOf("_");
				} else {
					first = attachMiddle.indexOf("!");
					last = attachMiddle.indexOf("xauto");
				}
				int w = attachMiddle.indexOf("w=");
				int wf = attachMiddle.indexOf("&h");
				int h = attachMiddle.indexOf("h=");
				int hf = attachMiddle.length();
				// Example: for ...!300xauto?w=600&h=400, width is 300, datW is 600 and datH is
				// 400, so height is 400*300/600 = 200 with integer division.
				width = Integer.parseInt(attachMiddle.substring(first + 1, last));
				int datW = Integer.parseInt(attachMiddle.substring(w + 2, wf));
				int datH = Integer.parseInt(attachMiddle.substring(h + 2, hf));
				height = datH * width / datW;
			}
		} catch (Exception e) {
			// Any missing marker (an indexOf of -1 makes substring throw), a non-numeric piece or
			// a datW of 0 lands here and gives a 550 by 550 fallback.
			width = 550;
			height = 550;
		}

	}

	public final String getAvatarMiddle() {
		return avatarMiddle;
	}

	public final void setIsDigg(int isDigg) {
		this.isDigg = isDigg;
	}

	public final String getAttachMiddle() {
		return attachMiddle;
	}

	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public final String getPname() {
		return pname;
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

	public final int getDiggCount() {
		return diggCount;
	}

	public final int getFeedId() {
		return feedId;
	}

	public final int getIsDigg() {
		return isDigg;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final int getUid() {
		return uid;
	}

	public final int getIsV() {
		return isV;
	}

	public final int getIsStar() {
		return isStar;
	}

	public final int getAttachCount() {
		return attachCount;
	}

	public final String getPnameText() {
		return pnameText;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

}
