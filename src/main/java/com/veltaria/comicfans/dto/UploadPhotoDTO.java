/*
 * Holds the result of a photo upload parsed from JSON: the attachment id and a name, each empty
 * when absent. Setters let callers fill or replace them without parsing.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhotoDTO extends BaseDTO {

	 /**
	  * Both fields are package-private, so classes in this package can read them directly. name
	  * has a setter but no getter.
	  */
	 String attachId;
	 String name;

	@Override
	public final void parse(JSONObject json) throws JSONException  {
		super.parse(json);
		
		attachId = json.optString("attach_id","");
		name = json.optString("name","");
}
	
	public final String getAttachId(){
	    return attachId;
	}
	
	public final void setAttachId(String attachId){
		this.attachId = attachId;
	}
	
	public final void setName(String name){
		this.name = name;
	}

	@Override
	public int describeContents() { return 0; }
	@Override
	public void writeToParcel(Parcel dest, int flags) {}
}
