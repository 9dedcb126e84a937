/*
 * Represents a user profile parsed from one JSON object. parse copies account, contact, avatar and
 * profile fields, then pulls nested counters and follow state when the matching objects are
 * present. Defaults differ by field: some stay null, while others become empty text or "0" when a
 * key is absent. Getters and setters let callers read and edit the profile in place, and
 * getUserName normalizes a blank name when it is read. The class is Serializable, so every field,
 * including the login salt, travels with a serialized instance.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoDTO extends BaseDTO implements Serializable{
	
		 private String userId;
		 private String login;
		 private String loginSalt;
		 private String userName;
		 private String email;
		 private String mobile;
		 private String sex;
		 private String birthday;
		 private String location;
		 private String remark;
		 private String signature;
		 private String city;
		 private String avatarOriginal;
		 private String avatarBig;
		 private String avatarMiddle;
		 private String avatarSmall;
		 private String createTime;
		 private int gradeLevel;
		 private int verified;
		 private int star;
		 private String isAudit;
		 private String isActive;
		 private String isInit;
		 private String logo;
		 private String registerType;
		 private String firstLetter;
		 private String lastLoginTime;
		 private String searchKey;
		 private String mobileNumber;//mobile
		 private String intro;
		 private String totalStep;
		 private String defaultBirthday= "0000-00-00";
		 private String profileIntro;
		 private int followingCount;
		 private int followerCount;
		 private int feedCount;
		 private int favoriteCount;
		 private int unreadAtMe;
		 private int weiboCount;
		 private int newFollowerCount;
		 private int unreadComment;
		 private int userRecentAt;
		 int following;
		 int follower;
		 private String height;
		 private String weight;
		 private String age;
		 private String diggId;
		 private String userTag;
	
	 public final String getUserId(){
		 return userId;
	 }
	
	 public final String getLogin(){
		 return login;
	 }
	 
	 public final String getUserName(){
		 // Empty, null and the literal text "null" all become "". That value is written back to
		 // the field, so reading the name also changes the stored value.
		 if(TextUtils.isEmpty(userName)||"null".equals(userName)){
			 userName="";
		 }
		 return userName;
	 }
	 
	 public final String getEmail(){
		 return email;
	 }
	 
	 public final String getSex(){
		 return sex;
	 }
	 
	 public final String getBirthday(){
		 return birthday;
	 }
	 
	 public final String getLocation(){
		 return location;
	 }
	 
	 public final String getRemark(){
		 return remark;
	 }
	 
	 public final String getSignature(){
		 return signature;
	 }
	
	 public final String getCity(){
		 return city;
	 }
	 
	 public final int getGradeLevel(){
		 return gradeLevel;
	 }
	 
	 public final String getAvatarMiddle(){
		 return avatarMiddle;
	 }
	 
	 public final String getLoginSalt(){
		 return loginSalt;
	 }
	 
	 public final String getIntro(){
		return intro;
	 }
	 
	 public final String getAvatarOriginal(){
		 return avatarOriginal;
	 }
	 
	 public final String getAvatarSmall(){
		 return avatarSmall; 
	 }
	 
	 public final void setUserId(String userId){
		this.userId = userId;
	 }
	 
	 public final void setLogin(String login){
		this.login = login;
	 }
	 
	 public final void setUserName(String name){
		this.userName = name;
	 }
	 
	 public final void setEmail(String email){
		this.email = email;
	 }
	 
	 public final void setSex(String sex){
		this.sex = sex;
	 }
	 
	 public final void setBirthday(String birthday){
		this.birthday = birthday;
	 }
	 
	 public final void setLocation(String location){
		this.location = location;
	 }
	 
	 public final void setRemark(String remark){
		this.remark = remark;
	 }
	 
	 public final void setSignature(String signature){
		this.signature = signature;
	 }
	 
	 public final void setCity(String city){
		this.city = city;
	 }
	 
	 public final void setGradeLevel(int gradeLevel){
		this.gradeLevel = gradeLevel;
	 }
	 
	 public final void setLoginSalt(String loginSalt){
		this.loginSalt = loginSalt;
	 }
	 
	 public final void setIntro(String intro){
		this.intro = intro;
	 }
	 
	 public final void setMobile(String mobile){
		this.mobile = mobile;
	 }
	 
	 public final int getFollowingCount(){
		 return followingCount;
	 }
	 
	 public final int getFollowerCount(){
		 return followerCount;
	 }
	 
	 public final int getFeedCount(){
	     return feedCount;
	 }
	 
	 public final int getVerified(){
		 return verified;
	 }
	 
	 public final int getFollowing(){
	     return following;
	 }
	 
	 public final int getFollower(){
		 return follower;
	 }
	 
	 public final int getStar(){
		 return star;
	 }
	 
	 public final String getDiggId(){
		 return diggId;
	 }
	 
	 public final String getMobile(){
			return mobile;
	 }
	 
	 public final void setVerified(int verified){
		 this.verified = verified;
	 }
	 
	 @Override
	public final void parse(JSONObject json) throws JSONException {
			super.parse(json);
			if(json != null){
			// Fields read with a null fallback stay null when the key is missing, unlike those
			// with "" or "0" fallbacks. Callers of getUserId, getEmail, getMobile, getAvatarMiddle
			// and similar getters must therefore handle null.
			userId = json.optString("uid",null);
			try {
				// get throws when uname is missing, and the cast throws when the value is a number
				// or a JSON null. All three cases give an empty name instead of ending parse.
				userName = (String) json.get("uname");
			} catch (Exception e) {
				userName="";
			}
			verified = json.optInt("is_v", 0);
			star = json.optInt("is_star", 0);
			diggId = json.optString("digg_id", "");
			email = json.optString("email",null);
			mobile = json.optString("mobile",null);
			isAudit = json.optString("is_audit",null);
			isActive = json.optString("is_active",null);
			isInit = json.optString("is_init",null);
			createTime = json.optString("ctime",null);
			firstLetter = json.optString("first_letter",null);
			lastLoginTime = json.optString("last_login_time",null);
			searchKey = json.optString("search_key",null);
			
			try {
				// mobileNumber reads the same key as mobile but through the throwing get. A
				// missing or non-text value therefore gives "" here, while mobile stays null.
				mobileNumber = (String) json.get("mobile");
			} catch (Exception e) {
				mobileNumber="";
			}
			logo = json.optString("logo",null);
			registerType = json.optString("register_type","");
			// birthday and age fall back to "0" rather than empty text when absent.
			birthday = json.optString("birthday","0");
			location = json.optString("location","");
			height = json.optString("height", "");
			weight = json.optString("weight", "");
			 age = json.optString("age", "0");
			sex = json.optString("sex","");
			intro= json.optString("intro","");
			totalStep =  json.optString("total_step",null);
			avatarMiddle = json.optString("avatar_middle",null);
			login = json.optString("login",null);
			loginSalt = json.optString("login_salt","");
			// A missing profile or intro leaves profileIntro alone. A missing count_info skips
			// every count below, which stays 0, not -1.
			// The -1 defaults apply only when count_info or follow_state is present but lacks the
			// key.
			try{
				JSONObject profileJsonObject = json.optJSONObject("profile").optJSONObject("intro");
				profileIntro = profileJsonObject.optString("value", "");
			}
			catch(Exception e){
				
			}
			try{
				// count_info is looked up again for each counter. If it is missing, the first
				// lookup throws, so follow_state is skipped too even when present. If count_info
				// is present but follow_state is missing, the counters are set and following and
				// follower keep their previous values.
				followingCount = json.optJSONObject("count_info").optInt("following_count",-1);
				followerCount = json.optJSONObject("count_info").optInt("follower_count",-1);
				feedCount = json.optJSONObject("count_info").optInt("feed_count",-1);
				favoriteCount = json.optJSONObject("count_info").optInt("favorite_count",-1);
				unreadAtMe = json.optJSONObject("count_info").optInt("unread_atme",-1);
				weiboCount = json.optJSONObject("count_info").optInt("weibo_count",-1);
				newFollowerCount = json.optJSONObject("count_info").optInt("new_folower_count",-1);
				unreadComment = json.optJSONObject("count_info").optInt("unread_comment",-1);
				userRecentAt = json.optJSONObject("count_info").optInt("user_recentat",-1);
				following = json.optJSONObject("follow_state").optInt("following",-1);
				follower = json.optJSONObject("follow_state").optInt("follower",-1);
			}
			catch(Exception e){
				
			}
			avatarSmall =  json.optString("avatar_small",null);
			avatarOriginal = json.optString("avatar_original",null);
			avatarBig = json.optString("avatar_big",null);
			userTag = json.optString("user_tag",null);
			}
		}
	 
	@Override
	public int describeContents() { return 0; }
	
		@Override
	public void writeToParcel(Parcel dest, int flags) {}

		public final String getUserTag(){
			return userTag;
		}
	
	public static String VALUE_ONE = "1";
	public static String VALUE_TWO = "2";
	public static String VALUE_ZERO = "0";
	
	
}
