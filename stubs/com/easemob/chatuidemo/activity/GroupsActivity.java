// Stand-in for the Easemob chat demo's GroupsActivity: a plain screen listing the signed-in user's chat groups.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.util.List;

public class GroupsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> groups = EMGroupManager.getInstance().getAllGroups();
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText("Groups of " + EMChatManager.getInstance().getCurrentUser() + ": "
				+ (groups.isEmpty() ? "none" : TextUtils.join(", ", groups)));
		setContentView(text);
	}
}
