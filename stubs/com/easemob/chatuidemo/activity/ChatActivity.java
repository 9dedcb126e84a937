// Stand-in for the Easemob chat demo's ChatActivity: a plain screen naming the contact the chat was opened with
// (extra "userId"); with no chat server there are no messages to show.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

public class ChatActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText("Chat of " + EMChatManager.getInstance().getCurrentUser() + " with " + getIntent().getStringExtra("userId"));
		setContentView(text);
	}
}
