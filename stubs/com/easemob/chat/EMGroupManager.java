// Stand-in for Easemob's EMGroupManager: the signed-in user's chat groups; with no chat server there are none.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
	private static EMGroupManager instance;
	private final List<String> groups = new ArrayList<String>();

	public static synchronized EMGroupManager getInstance() {
		if (instance == null) {
			instance = new EMGroupManager();
		}
		return instance;
	}

	public void loadAllGroups() {
	}

	/**
	 * Easemob's returns EMGroup objects; this stub returns plain strings.
	 */
	public List<String> getGroupsFromServer() throws EaseMobException {
		if (EMChatManager.getInstance().getCurrentUser() == null) {
			throw new EaseMobException("not logged in");
		}
		return new ArrayList<String>(groups);
	}

	public List<String> getAllGroups() {
		return groups;
	}
}
