/*
 * Parcelable base whose parse does nothing; subclasses call it first.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类
 * 
 */
abstract class BaseDTO implements Parcelable {

	public void parse(JSONObject json) throws JSONException {

	}

}
