// Stand-in for the Easemob chat demo's MainActivity: a plain screen naming the signed-in chat user
// and listing the contacts kept in the chat database.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder sb = new StringBuilder("Chats of " + EMChatManager.getInstance().getCurrentUser() + "\nContacts:");
		for (User user : new UserDao(this).getContactList().values()) {
			sb.append("\n").append(user.getHeader()).append("  ").append(user.getNick());
		}
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText(sb.toString());
		setContentView(text);
	}
}
