// Stand-in for Easemob's EMChatManager: the chat session of this device, with no chat server. login/logout
// keep the signed-in user and call back on the main thread; no messages arrive here, so none are unread.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
	private static EMChatManager instance;
	private final Map<String, Object> messages = new HashMap<String, Object>();
	private String currentUser;

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	/**
	 * Any non-empty username and password succeed; Easemob's login checks them with its chat
	 * server.
	 */
	public void login(final String username, final String password, final EMCallBack callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					callback.onError(-1005, "username or password is empty");
					return;
				}
				currentUser = username;
				callback.onSuccess();
			}
		});
	}

	public void logout(final EMCallBack callback) {
		currentUser = null;
		messages.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void loadAllConversations() {
	}

	/**
	 * The nick is ignored; Easemob's call sends it to the chat server.
	 */
	public boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	public int getUnreadMsgsCount() {
		return messages.size();
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg.stand_in";
	}

	public Object getMessage(String msgId) {
		return messages.get(msgId);
	}
}
