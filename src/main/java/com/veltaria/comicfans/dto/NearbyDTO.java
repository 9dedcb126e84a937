/*
 * Holds one nearby user parsed from a JSON object. parse copies identity, avatar, location and
 * follow fields, filling defaults for keys that may be absent or null. compareTo orders instances
 * by numeric distance, so a list of them sorts nearest first. Getters expose a subset of the
 * parsed fields, and setFollowing lets callers overwrite the follow flag in place.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyDTO extends BaseDTO implements Comparable{

	private int userId;
	private String userName;
	private int verified;
	private int starFlag;
	private String avatarMiddle;
	private String sex;
	private String distanceDisplay;
	private String email;
	private String location;
	private String createTime;
	private String avatarBig;
	private String avatarSmall;
	private String avatarMiddleAlt;
	private String followerCount;
	private String intro;
	private String birthday;
	private String lastLatitude;
	private String lastLongitude;
	private String provinceName;
	private String userTag;
	
	private int following;
	private int follower;
	
	public final String getUserTag() {
		return userTag;
	}

	public final void setFollowing(int flag) {
		this.following = flag;
	}
	
	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		userId = json.optInt("uid");
		userName = json.optString("uname");
		verified = json.optInt("is_v", 0);
		starFlag = json.optInt("is_star", 0);
		// distance_display defaults to empty text. compareTo parses it as a double, so it must
		// hold a number such as "1.25" before instances are compared.
		distanceDisplay = json.optString("distance_display", "");

		sex = json.optString("sex");
		email = json.optString("email");
		location = json.optString("location");
		createTime = json.optString("ctime");
		avatarSmall = json.optString("avatar_small");
		// avatarMiddleAlt and avatarMiddle read the same key, so both hold the same URL.
		// getAvatarMiddle returns avatarMiddleAlt.
		avatarMiddleAlt = json.optString("avatar_middle");
		avatarBig = json.optString("avatar_big");
		avatarMiddle = json.optString("avatar_middle");
		JSONObject userFeedInfoObject = json.optJSONObject("user_data");
		if (userFeedInfoObject != null) {
			followerCount = userFeedInfoObject.optString("follower_count", "0");
			// optString hands back a JSON null as the text "null", so that text is mapped to "0",
			// the same value a missing user_data object gives.
			if ("null".equals(followerCount)||followerCount==null) {
				followerCount = "0";
			}

		} else {
			followerCount = "0";
		}
		intro = json.optString("intro", "");
		// intro gets the same treatment: the text "null" becomes empty.
		if ("null".equals(intro)) {
			intro = "";
		}
		birthday = json.optString("birthday");
		lastLatitude = json.optString("last_latitude");
		lastLongitude = json.optString("last_longitude");
		provinceName = json.optString("pname");
		userTag = json.optString("user_tag", "");
		following = json.optInt("is_following",0 );
		follower = json.optInt("is_follower",0 );
	}


	@Override
	public int compareTo(Object another) {
		NearbyDTO nearbyDTO = (NearbyDTO) another;
		// Compares by parsed distance. For 0.8 against 2.5 it returns -1, so an ascending sort
		// puts the nearer user first. An empty or non-numeric distance makes Double.valueOf throw
		// NumberFormatException, and a non-NearbyDTO argument makes the cast throw
		// ClassCastException.
		if (Double.valueOf(distanceDisplay) > Double.valueOf(nearbyDTO.distanceDisplay))
				return 1;
		if (Double.valueOf(distanceDisplay) < Double.valueOf(nearbyDTO.distanceDisplay))
				return -1;
	
		return 0;
	}
	
	public final int getFollowing() {
		return this.following;
	}
	
	public final int getFollower() {
		return this.follower;
	}
	
	public final int getUserId() {
		return userId;
	}

	public final String getDistanceDisplay() {
		return distanceDisplay;
	}

	public final String getSex() {
		return sex;
	}

	public final String getAvatarMiddle() {
		return avatarMiddleAlt;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final String getLastLatitude() {
		return lastLatitude;
	}

	public final String getLastLongitude() {
		return lastLongitude;
	}

	public final int getStarFlag() {
		return starFlag;
	}
	
	@Override
	public int describeContents() { return 0; }
	@Override
	public void writeToParcel(Parcel dest, int flags) {}
}
