/*
 * Hides the soft keyboard for the view that currently has focus in the given activity; nothing
 * happens when no view is focused.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
	public static void hideKeyboard(Context context) {
		 
		InputMethodManager inputmanager = (InputMethodManager) context .getSystemService(Activity.INPUT_METHOD_SERVICE);
		
		// context must be an Activity; any other Context throws ClassCastException here.
		if (((Activity) context).getCurrentFocus() != null) {
			IBinder b = ((Activity) context).getCurrentFocus().getWindowToken();
			if (inputmanager != null) {
				 if (b != null) {
					 inputmanager.hideSoftInputFromWindow(b, InputMethodManager.HIDE_NOT_ALWAYS);
				 }
			}
		}
	}
}
