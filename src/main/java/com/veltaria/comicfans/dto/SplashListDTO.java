/*
 * Holds one splash-screen entry parsed from JSON: an image reference plus a start time and an end
 * time read as longs. Missing keys give an empty image and zero times. The class is Serializable,
 * so instances can be stored with Java serialization.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashListDTO extends BaseDTO implements Serializable{

    private String image;
    private long startTime;
    private long endTime;
    
    public final String getImage(){
    	return image;
    }
    
    public final long getStartTime(){
    	return startTime;
    }
    
    public final long getEndTime(){
    	return endTime;
    }
    
    @Override
	public final void parse(JSONObject json) throws JSONException {
	    super.parse(json);	
	    // A null json skips every read, so image stays null and both times stay 0.
	    if (json != null) {
			try {
				image = json.optString("image","");
				startTime = json.optLong("start_time",0);
				endTime = json.optLong("end_time",0);
			} catch (Exception e) {
			}
	    }
	    
	
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
