// Stand-in for JPush's BasicPushNotificationBuilder: holds the flags of push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
	public int notificationFlags;

	/**
	 * The context is ignored here, unlike JPush's builder, which uses it to build notifications.
	 */
	public BasicPushNotificationBuilder(Context context) {
	}
}
