// Stand-in for ShareSDK's Platform: a social network account. showUser signs in with the platform's
// account from stubs/sdk-settings.properties (sharesdk.<name>.userId/token/nickname/star), stores it and
// reports through the listener on the main thread; removeAccount clears it.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import stubs.Settings;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;
	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		db = new PlatformDb(context.getApplicationContext() != null ? context.getApplicationContext() : context, getName());
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getToken() != null && db.getUserId() != null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
		// no client app to sign in through here: showUser is the same either way
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void showUser(String account) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				signIn();
			}
		});
	}

	/**
	 * ShareSDK asks the network's servers and may report onCancel; this stub only ever reports
	 * onComplete or onError, with the values the settings hold.
	 */
	private void signIn() {
		String prefix = "sharesdk." + getName() + ".";
		String userId = Settings.get(prefix + "userId");
		String token = Settings.get(prefix + "token");
		if (userId == null || token == null) {
			if (listener != null) {
				listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + getName() + " account in sdk-settings.properties"));
			}
			return;
		}
		db.put("userId", userId);
		db.put("token", token);
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", userId);
		String nickname = Settings.get(prefix + "nickname");
		if (nickname != null) {
			db.put("nickname", nickname);
			res.put("nickname", nickname);
		}
		String star = Settings.get(prefix + "star");
		if (star != null) {
			res.put("star", Integer.valueOf(star));
		}
		if (listener != null) {
			listener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}
}
