/*
 * Parses one feed post from JSON: its author, counters, repost-source fields, a list of
 * attachments, and an optional nested source user parsed as UserInfoDTO. Most reads sit in one try
 * block whose exception is swallowed, so a failure partway leaves the later fields in that block
 * unset. The four flags after the block are still read. Counts are kept as text, and the like flag
 * and like count can be updated afterwards through setters.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import com.veltaria.comicfans.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoTextDTO extends BaseDTO {

	 private String feedId;  
	 private String userId;
	 private int verified;
	 private int star;
	 private String production;
	 private int followed;
	 private int digg;
	 private String type;  
	 private String app;
	 private String publishTime;
	 private String from;  
     private String isDel;  
	 private String commentCount; 
	 private String repostCount;
	 private String commentAllCount;
	 private String diggCount;
	 private String clientIp;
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
	 private int hasAttach;
	 private List<AttachInfoDTO> attachments;
	private int following;
	private int follower;
	private String feedType;
	private int collected;//是否收藏过评论
	private UserInfoDTO sourceUserInfo;
	private String apiSource;
	private String appRowTable;
	private String appRowId;
	private String sourceBody;
	private String sourceUser;
	private String sourceType;
	private String sourceTitle;
	private String sourceUrl;
	private String sourceContent;
	private String sourceTable;
	private String sourceId;
	private int isSelf;
	private int isLong;
	
	@Override
	public final void parse(JSONObject json) throws JSONException  {
		super.parse(json);
		try{
			// The whole incoming object is logged before any field is read.
			LogUtils.log("--jsonArray--", json.toString());
			feedId = json.optString("feed_id","");
			userId = json.optString("uid","");
			verified = json.optInt("is_v", 0);
			star = json.optInt("is_star", 0);
			production = json.optString("production", "");
			followed = json.optInt("is_follow", 0);
			digg = json.optInt("is_digg", 0);
			type = json.optString("type", "");
			app = json.optString("app", "");
			publishTime = json.optString("publish_time", "");
			isDel = json.optString("is_del", "");
			from = json.optString("from", "");
			commentCount = json.optString("comment_count","");
			repostCount = json.optString("repost_count","");
			commentAllCount = json.optString("comment_all_count", "");
			diggCount = json.optString("digg_count","");
			clientIp = json.optString("client_ip","");
			feedContent = json.optString("feed_content","");
			pid = json.optString("pid","");
			xCoordinate = json.optString("x_coordinate","");
			yCoordinate = json.optString("y_coordinate","");
			position = json.optString("position","");
			createTime = json.optString("ctime","");
			content = json.optString("content","");
			userName = json.optString("uname","");
			avatarBig = json.optString("avatar_big","");
			avatarMiddle = json.optString("avatar_middle", "");
			avatarSmall =  json.optString("avatar_small","");
			hasAttach = json.optInt("has_attach", 0);
			feedType = json.optString("feedType","");
		    // A missing iscoll object reads as not collected.
		    collected = json.optJSONObject("iscoll") == null ? 0 : json.optJSONObject("iscoll").optInt("colled",0); 
		    
		
		    apiSource = json.optString("api_source", "");
		    appRowTable = json.optString("app_row_table", "");
		    appRowId = json.optString("app_row_id", "");
		    sourceBody = json.optString("source_body", "");
		    sourceUser = json.optString("source_user", "");
		    sourceType = json.optString("source_type", "");
		    sourceTitle = json.optString("source_title", "");
		    sourceUrl = json.optString("source_url", "");
		    sourceContent = json.optString("source_content", "");
		    sourceTable = json.optString("source_table", "");
		    sourceId = json.optString("source_id", "");
		    
		    JSONArray jsonArray = json.optJSONArray("attach");
			
			// The list is replaced on every parse and is created before the null check. A post
			// without an attach key therefore ends with an empty list, not null.
			attachments = new ArrayList<AttachInfoDTO>(); 
			if(jsonArray != null){
			int length = jsonArray.length(); //获取JSONArray的长度  
			for(int i=0;i<length;i++){  
            
				AttachInfoDTO attachment = new AttachInfoDTO();
				// Each element is parsed on its own. A failing element is printed and still added
				// with whatever fields it received, so the list length matches the array length.
				try {
					attachment.parse(jsonArray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				attachments.add(attachment);
			}
			}
		  // Without source_user_info, sourceUserInfo keeps its earlier value, which is null on a
		  // fresh instance.
		  JSONObject sourceUserInfoTemp = json.optJSONObject("source_user_info");
		  if (sourceUserInfoTemp != null) {
				sourceUserInfo = new UserInfoDTO();
				sourceUserInfo.parse(sourceUserInfoTemp);
		}
		}catch(Exception e){
			
		}
		// These four reads sit outside the try, so they still run when the parsing above stops
		// early. Each one defaults to 0.
		following = json.optInt("is_following",0 );
		follower = json.optInt("is_follower", 0);
		isSelf = json.optInt("is_self", 0);
		isLong = json.optInt("is_long", 0);
    }
	
	public final String getFeedId(){
		return feedId;  
	}
	
	public final String getUserId(){
		return userId;
	}
	
	public final String getCommentCount(){
		return commentCount;
	}
	
	public final String getDiggCount(){
		return diggCount;
	}
	
	public final String getClientIp(){
		return clientIp;
	}
	
	public final String getPosition(){
		return position;
	}
	
	public final String getCreateTime(){
		return createTime;
	}
	
	public final String getContent(){
		return content;
	}
	
	public final String getUserName(){
		return userName;
	}
	
	public final String getAvatarMiddle(){
		return avatarMiddle;
	}
	
	/**
	 * Returns null until parse has run.
	 */
	public final List<AttachInfoDTO> getAttachments(){
		return attachments;
	}
	
	public final int getDigg(){
		return digg;
	}
	
	public final String getProduction(){
		return production;
	}
	
	public final int getStar(){
		return star;
	}
	
	public final int getFollowing(){
		return following;
	}
	
	public final int getFollower(){
		return follower;
	}

	public final int getIsSelf(){
		return isSelf;
	}

	public final int getIsLong(){
		return isLong;
	}

	public final void setIsDigg(int isDigg){
		this.digg = isDigg;
	}

	public final void setDiggCount(int diggCount){
		// diggCount is held as text to match the parsed digg_count, so the int is converted. For
		// 12, getDiggCount returns "12".
		this.diggCount = String.valueOf(diggCount);
	}
	@Override
	public int describeContents() { return 0; }
	@Override
	public void writeToParcel(Parcel dest, int flags) {}
	
}
