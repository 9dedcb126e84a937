/*
 * Process-wide static fields that screens read and write directly, with no locking: a session id,
 * five unread counters, three link strings and screen flags. init resets the session, counters and
 * flags but leaves the links and widthMeasureSpec as they were.
 */
package com.veltaria.comicfans.counters;

import android.app.Application;

/**
 * State shared by the screens for the running app: unread counters, header ad links and flags.
 */
public class AppState {

	public static String sessionId = "";

	public static int unreadMessageCount;
	public static int newFollowerCount;
	public static int unreadAtmeCount;
	public static int unreadCommentCount;
	public static int unreadDiggCount;

	public static String starLink;
	public static String followLink;
	public static String newLink;

	/**
	 * PublishedActivity.showShare sets this after a successful post.
	 */
	public static boolean needsRefresh;
	/**
	 * PublishedActivity sets this in initData and clears it in onDestroy.
	 */
	public static boolean fromPublished;
	public static boolean selectAllChecked;
	public static int widthMeasureSpec;

	/**
	 * Starts the app with no session, no unread counts and no pending flags.
	 */
	public static void init(Application application) {
		sessionId = "";
		unreadMessageCount = 0;
		newFollowerCount = 0;
		unreadAtmeCount = 0;
		unreadCommentCount = 0;
		unreadDiggCount = 0;
		needsRefresh = false;
		fromPublished = false;
		selectAllChecked = false;
	}
}
