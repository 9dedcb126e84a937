/*
 * Converts display metrics into pixel sizes for layout code, read from the context's resources.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Width of the window's content view once it is laid out, else the screen width.
	 */
	public static int getContentWidth(Context context) {
		// Before the first layout the content view is 0 wide, which falls through to the screen
		// width; a context that is not an Activity always does.
		if (context instanceof Activity) {
			View content = ((Activity) context).findViewById(android.R.id.content);
			if (content != null && content.getWidth() > 0) {
				return content.getWidth();
			}
		}
		return getScreenWidth(context);
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the cast rounds: 3 dip at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
