/*
 * Hosts the mentions screen under a title bar with a back button. On creation it clears the
 * mention alert by broadcasting dot_state "gone" on the JPUSH_NOTIFICATION_ACTION action and
 * dismissing all JPush notifications.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.veltaria.comicfans.R;

public class AtMeActivity extends BaseProfileActivity implements View.OnClickListener {
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_profile_atme;
	}
	
	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back,
				R.string.title_at_me, false, null);
		leftButton.setOnClickListener(this);
	}
	
	@Override
	protected final void initData() {
		
	}

	@Override
	protected final void initListeners() {
		
	}

	@Override
	public void onClick(View view) {
		// Only the left title button is handled; it closes the screen with the back animation.
		switch (view.getId()) {
			case R.id.button_titlebar_left:
				back();
				break;

			default:
				break;
		}
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//清除@我的提醒
		Intent updateDotIntent = new Intent("JPUSH_NOTIFICATION_ACTION");
		updateDotIntent.putExtra("dot_state", "gone");
		sendBroadcast(updateDotIntent);
		JPushInterface.clearAllNotifications(this);

	}

}
