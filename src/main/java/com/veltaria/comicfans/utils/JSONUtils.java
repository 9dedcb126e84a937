/*
 * Builds typed model lists from JSON arrays by reflection, with each item filling itself from one
 * element.
 */
package com.veltaria.comicfans.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JSONUtils {

	/**
	 * Builds one item per object of the array with the class's no-arg constructor and its
	 * parse(JSONObject). A null array gives an empty list.
	 */
	public static <T> List<T> parseObjectList(Class<T> clazz, JSONArray array) {
		List<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		// The try wraps the whole loop, so one failure ends it: with five elements and the third
		// failing, the list holds two items.
		try {
			for (int i = 0; i < array.length(); i++) {
				T item = clazz.newInstance();
				clazz.getMethod("parse", JSONObject.class).invoke(item, array.optJSONObject(i));
				list.add(item);
			}
		} catch (Exception e) {
			LogUtils.error("JSONUtils", e.toString());
		}
		return list;
	}
}
