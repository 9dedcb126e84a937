// Stand-in for the JPush push client (cn.jpush.android.api.JPushInterface): no push server here, so no
// notification arrives and alias, builders and the notification number go nowhere; it keeps stopped/resumed.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty in this stub, whereas JPush's init starts its push service and registers the device,
	 * so nothing is ever received here.
	 */
	public static void init(Context context) {
	}

	public static void setLatestNotifactionNumber(Context context, int number) {
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
	}

	public static void setAlias(Context context, String alias, Object callback) {
	}

	public static void clearAllNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean("stopped", true).commit();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean("stopped", false).commit();
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean("stopped", false);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
