/*
 * Parses one ranked feed entry from JSON into author, counter and position fields. It then derives
 * a display size for the first attached image from markers in that image's URL. The like state and
 * like count can be updated in place through setters.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankDTO extends BaseDTO {

	private int userId;
	private int feedId;
	private int verified;
	private int star;
	private String publishTime;
	private String from;  
	private String commentCount; 
	private String repostCount;
	private String commentAllCount;
	private String isRepost;
	private String feedContent;
	private String pid; 
	private String xCoordinate;
	private String yCoordinate;
	private String position;
	private String createTime;
	private String content;
	private String userName;
	private String avatarBig;
	private String avatarMiddle;
	private String avatarSmall;
	private String hasAttach;
	private String apiSource;
	private String provinceName;
	private String sex;
	private String birthday;
	private int diggStatus;//是否赞
	private int diggCount;  //赞人数
	private String attachMiddle;//漫画地址中图
	/**
	 * The display size is derived in parse from attachMiddle, and attachCount is the length of the
	 * attach array.
	 */
	private int imageWidth =0, imageHeight = 0,attachCount;  //漫画的长宽
	
	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		userId = json.optInt("uid");  
		feedId = json.optInt("feed_id");  
		verified = json.optInt("is_v", 0);
		star = json.optInt("is_star", 0);
		publishTime = json.optString("publish_time");
		from = json.optString("from");   
		commentCount = json.optString("comment_count"); 
		repostCount = json.optString("repost_count"); 
		commentAllCount = json.optString("comment_all_count"); 
		isRepost = json.optString("is_repost");
		feedContent = json.optString("feed_content");
		pid = json.optString("pid"); 
		xCoordinate = json.optString("x_coordinate"); 
		yCoordinate = json.optString("y_coordinate");  
		position = json.optString("position");
		createTime = json.optString("ctime");
		content = json.optString("content");
		userName = json.optString("uname");
		avatarBig = json.optString("avatar_big");
		avatarMiddle = json.optString("avatar_middle");
		avatarSmall = json.optString("avatar_small");
		hasAttach = json.optString("has_attach");
		apiSource = json.optString("api_source");
		provinceName = json.optString("pname");
		sex = json.optString("sex");
		birthday = json.optString("birthday");
		// is_digg and digg_count read as 0 when absent.
		diggStatus = json.optInt("is_digg");
		diggCount = json.optInt("digg_count");
	try {
		// A missing attach array throws on length(), leaving attachCount 0 and attachMiddle null.
		// An empty array sets attachCount to 0 and then throws on the null element, also leaving
		// attachMiddle null. Both exceptions are swallowed, and only element 0 is ever read.
		JSONArray jsonArray = json.optJSONArray("attach");
		attachCount = jsonArray.length();
		JSONObject attachJsonObject = jsonArray.optJSONObject(0);
		attachMiddle = attachJsonObject.optString("attach_middle", "");

	} catch (Exception e) {
	}

	try {
		// 从 attach_middle 得到图片的长宽
		int wStart = 0;
		int wEnd = 0;
		int hStart = 0;
		int site = 0;
		// When attachMiddle is null, the size stays at its initial 0 by 0. The 550 by 550 fallback
		// applies only when parsing a present URL fails.
		if (attachMiddle != null) {
			if ("http://203.0.113.1/".equals("http://203.0.113.2:8040/")) {
				wStart = attachMiddle.indexOf("_");
				wEnd = attachMiddle.lastIndexOf("_");
				site = attachMiddle.indexOf("w=");
				hStart = attachMiddle.indexOf("h=");
			} else {
				// Worked example with the text "pic!550xauto?w=800&h=1200": the display width is
				// the digits between "!" and "xauto" (550), the original width is the digits
				// between "w=" and "&h" (800), and the original height is everything after "h="
				// (1200).
				wStart = attachMiddle.indexOf("!");
				wEnd = attachMiddle.indexOf("xauto");
				site = attachMiddle.indexOf("w=");
				hStart = attachMiddle.indexOf("h=");
			}
			int width = Integer.parseInt(attachMiddle.substring(wStart + 1,
					wEnd));
			int originalWidth = Integer.parseInt(attachMiddle.substring(site + 2,
					attachMiddle.indexOf("&h")));
			int originalHeight = Integer.parseInt(attachMiddle.substring(hStart + 2,
					attachMiddle.length()));

			imageWidth = width;
			// Height keeps the original aspect ratio at the display width: 550 * 1200 / 800 = 825,
			// with integer division dropping any fraction. An original width of 0 throws
			// ArithmeticException and lands in the fallback.
			imageHeight = imageWidth * originalHeight / originalWidth;
		}
	} catch (Exception e) {
		// Failing to find a marker or to parse any of the three numbers gives this fixed square
		// size.
		imageWidth = 550;
		imageHeight = 550;
	}
}

	public final int getFeedId(){
		return feedId;
	}
	
	public final String getCommentCount(){
		return commentCount; 
	}
	
	public final String getUserName(){
		return userName;
	}
	
	public final String getAvatarMiddle(){
		return avatarMiddle;
	}
	
	public final String getProvinceName(){
		return provinceName;
	}
	
	public final String getSex(){
		return sex;
	}
	
	public final String getBirthday(){
		return birthday;
	}
	
	public final int getStar(){
		return star;
	}
	
	public final String getAttachMiddle(){
		return attachMiddle;
	}
	
	public final int getImageWidth(){
		return imageWidth;
	}
	
	public final int getImageHeight(){
		return imageHeight;
	}
	
	public final int getDiggStatus(){
		return diggStatus;
	}
	
	public final void setDiggStatus(int diggStatus){
		this.diggStatus = diggStatus;
	}
	
	public final void setDiggCount(int diggCount){
		this.diggCount = diggCount;
	}
	
	public final int getDiggCount(){
		return diggCount;
	}
	
	@Override
	public int describeContents() { return 0; }
	@Override
	public void writeToParcel(Parcel dest, int flags) {}

}
