/*
 * Writes one warning to the Android log under the PullToRefresh tag, naming a deprecated attribute
 * and the attribute to use instead.
 */
package com.veltaria.comicfans.pulltorefresh.library.internal;

import android.util.Log;

public final class DeprecatedAttrLogger {
	
	public static void warnDeprecated(String oldAttr, String newAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
	}

}
