/*
 * Serializable holder of a status code and raw JSON text. getJsonObject parses the text on every
 * call and returns null when it is missing or malformed.
 */
package com.veltaria.comicfans.utils.imageload;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload implements Serializable {
	private int code;
	private String json;
	
	public final JSONObject getJsonObject() {
		if (json != null) {
			try {
				return new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	public final void setCode(int code) {
		this.code = code;
	}
	
	public final void setJson(String json) {
		this.json = json;
	}
}
