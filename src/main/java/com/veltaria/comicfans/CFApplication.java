/*
 * Application object that owns app-wide state: a list of live activities, the login preferences
 * holding session cookies, the shared chat SDK helper and the push setup. onCreate must run first,
 * since it fills instance and preferences, which the static cookie and session methods read.
 * Network code calls saveCookies with response headers to store cookie values, then addAuthHeaders
 * to send them back. restartApp ties these together to log out and relaunch at the splash screen.
 */
package com.veltaria.comicfans;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dao.DatabaseHelper;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.ui.SplashActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.LoginPrefsUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.AssetDbHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CFApplication extends Application {
	/**
	 * Activities register and unregister themselves here; restartApp takes the last entry and
	 * finishAllActivities walks all of them.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	private String versionName;
	private String versionCode;
	private static CFApplication instance;
	/**
	 * Set in onCreate to the private "login_preferences" file; every static cookie method
	 * dereferences it, so they need onCreate to have run.
	 */
	private static SharedPreferences preferences;
	public final String usernameKey = "username";

	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper();

	public static String sessionCookie = "";

	public CFApplication() {
	}

	/**
	 * onCreate assigns the running application to instance, so after startup this returns that
	 * object rather than building a new one.
	 */
	public static synchronized CFApplication getInstance() {
		if (null == instance) {
			instance = new CFApplication();
		}
		return instance;
	}

	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	public final void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public final void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Puts stored cookies into the Cookie header, each new pair placed before whatever is already
	 * there. Example: PHPSESSID "a" and SERVERID "b" with no prior Cookie give "SERVERID=b;
	 * PHPSESSID=a". APP-INFO is always set, even when no cookie is stored.
	 */
	public final void addAuthHeaders(Map<String, String> headers) {
		String value = preferences.getString("PHPSESSID", "");
		LogUtils.info("---response header get---  :", String.valueOf(headers.keySet()));
		if (value.length() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("PHPSESSID");
			sb.append("=");
			sb.append(value);
			if (headers.containsKey("Cookie")) {
				sb.append("; ");
				sb.append((String) headers.get("Cookie"));
			}
			LogUtils.debug("PHPSESSID", "cookie set");
			headers.put("Cookie", sb.toString());
		}
		value = preferences.getString("SERVERID", "");
		if (value.length() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("SERVERID");
			sb.append("=");
			sb.append(value);
			if (headers.containsKey("Cookie")) {
				sb.append("; ");
				sb.append(headers.get("Cookie"));
			}
			headers.put("Cookie", sb.toString());
			LogUtils.debug("SERVERID", "cookie set");
		}
		headers.put("APP-INFO",
				"PN=android; AVN=" + versionName + "; AVC=" + versionCode
						+ "; ");
	}

	/**
	 * Splits Set-Cookie on ";" and each piece on "=", committing every pair separately; a space
	 * after ";" stays on the key. With three parts, the key is the middle part minus its first
	 * character, so "x=yk=v" stores key k with value "v".
	 */
	public static void saveCookies(Map<String, String> headers) {
		if (headers.containsKey("Set-Cookie")) {
			String temp = headers.get("Set-Cookie");
			LogUtils.debug("SETCOOKIE", "received");
			if (temp.length() > 0) {
				String[] splits = temp.split(";");
				if (splits != null) {
					for (int i = 0; i < splits.length; i++) {
						String[] keys = splits[i].split("=");
						if (temp != null && keys.length > 1) {
							String key = keys[0];
							String value = keys[1];
							if (keys.length == 3) {
								key = keys[1].substring(1);
								value = keys[2];
							}
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString(key, value);
							LogUtils.debug("------------" + key, "saved");
							editor.commit();
						}
					}
				}
			}
		}
	}

	/**
	 * Empty values make isLoggedIn false and make addAuthHeaders skip both cookies.
	 */
	public static void clearSession() {
		LogUtils.debug("=========", "清空Session！！！");
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("SERVERID", "");
		editor.putString("PHPSESSID", "");
		editor.commit();
		AppState.sessionId = "";
	}

	public static void setHxId(String id) {
		hxHelper.setHXId(id);
	}

	public static void setContactList(Map<String, User> map) {
		hxHelper.setContactList(map);
	}

	public static boolean isLoggedIn() {
		return preferences.getString("PHPSESSID", "").length() > 0;
	}

	public static void setPassword(String password) {
		hxHelper.setPassword(password);
	}

	public static Map<String, User> getContactList() {
		return hxHelper.getContactList();
	}
	public static String getHxId() {
		return hxHelper.getHXId();
	}
	public final void finishAllActivities() {
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	/**
	 * 重启应用
	 */
	public final void restartApp() {
		// Assumes at least one registered activity and that the last one is a MainActivity;
		// otherwise the get or the cast throws. The splash screen is started from it before it and
		// all others are finished.
		MainActivity activity = (MainActivity) activities.get(activities
				.size() - 1);
		clearSession();
		UserInfoManager.getInstance().removeSocialAccounts(this);
		UserInfoManager.getInstance().clearUserInfo(this);
		CFApplication.getInstance().clearSession();
		LoginPrefsUtil.clearLoginPrefs(this);
		JPushInterface.setAlias(this, "", null);
		JPushInterface.clearAllNotifications(this);
		JPushInterface.stopPush(this);
		Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
		activity.finish();
		finishAllActivities();
		LogUtils.debug("dev", "restartAPP!!!!");
	}

	public void logout(EMCallBack callback) {
		hxHelper.logout(callback);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AssetDbHelper.getInstance().copyDatabaseFromAssets(getApplicationContext());
		AppState.init(this);
		DatabaseHelper.initialize(getApplicationContext());
		preferences = getSharedPreferences("login_preferences",
				Activity.MODE_PRIVATE);
		// Runs after preferences is assigned, which it needs, so each launch begins with no stored
		// session.
		clearSession();

		// 推送SDK相关
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// 设置通知提示范围
		JPushInterface.setLatestNotifactionNumber(this, 1);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				this);
		builder.notificationFlags = Notification.FLAG_ONLY_ALERT_ONCE;
		JPushInterface.setPushNotificationBuilder(1, builder);
		hxHelper.onInit(this);
	}
	
}
