// Stand-in for the Easemob chat demo's DemoHXSDKHelper: keeps the chat id and contact list
// (contacts read back from UserDao when none is set) and signs out of EMChatManager.
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

public class DemoHXSDKHelper {
	private Context context;
	private String hxId;
	private Map<String, User> contactList;

	/**
	 * Only keeps the application context and reports success; the Easemob demo's helper starts the
	 * chat SDK here.
	 */
	public synchronized boolean onInit(Context context) {
		this.context = context.getApplicationContext();
		return true;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public String getHXId() {
		return hxId;
	}

	public void setPassword(String password) {
		// EMChatManager.login takes the password; there is nothing else to sign in to here
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public Map<String, User> getContactList() {
		if (contactList == null && context != null && hxId != null) {
			contactList = new UserDao(context).getContactList();
		}
		return contactList;
	}

	public void logout(EMCallBack callback) {
		setContactList(null);
		EMChatManager.getInstance().logout(callback);
	}
}
