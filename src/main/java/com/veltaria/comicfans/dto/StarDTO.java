/*
 * Parses a user entry from JSON into an id, a name, a large avatar and two flags. Every field
 * except the star flag has a getter.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class StarDTO extends BaseDTO {

	private int userId;
	private String userName;
	private int verified;
	private int star;
	private String avatarBig;
	
	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);

		// uid is read as text and converted to an int. A missing key yields the empty default,
		// which makes Integer.valueOf throw NumberFormatException. That exception escapes parse
		// before the name, avatar and flags are set.
		userId = Integer.valueOf(json.optString("uid",""));
		userName = json.optString("uname","");
		avatarBig = json.optString("avatar_big","");
		verified = json.optInt("is_v", 0);
		star = json.optInt("is_star", 0);
	}
	
	
	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}
	
	public final String getAvatarBig(){
		return avatarBig;
	}
	
	public final int getVerified(){
		return verified;
	}
	
	@Override
	public int describeContents(){
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest,int flags){
		
	}
	
}
