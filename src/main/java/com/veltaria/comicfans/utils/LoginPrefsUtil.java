/*
 * Erases every entry in the login_preferences file, including the serialized user info that
 * UserInfoManager keeps there, and writes synchronously with commit.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginPrefsUtil {

	public static void clearLoginPrefs(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"login_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}
}
