/*
 * Parses a tag's id and title from JSON, both kept as text that defaults to empty, and exposes
 * them through getters.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class TagsDTO extends BaseDTO {

	 private String tagId;
	 private String title;
	 
	 
	@Override
	public final void parse(JSONObject json) throws JSONException  {
			super.parse(json);
			
			// The id stays text and is never parsed as a number, so any id format passes through
			// unchanged.
			tagId = json.optString("id","");
			title = json.optString("title","");
	}
		
	public final String getTagId(){
		return tagId;
	}
	
	public final String getTitle(){
		return title;
	}
	
	@Override
	public int describeContents(){
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest,int flags){
		
	}
}
