/*
 * Shared base for the profile screens. onCreate sets the layout from getLayoutId and then calls
 * initViews, initData and initListeners in that order, so subclasses can look up views in
 * initViews. setupTitleBar must run before a subclass touches leftButton or rightButton. Every
 * back path ends in back(), which finishes with a slide-out-right animation.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.R;

public abstract class BaseProfileActivity extends
		BaseFragmentActivity {
	protected TextView titleView;
	protected Button leftButton;
	protected Button rightButton;

	protected abstract int getLayoutId();

	public void back() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * A null leftText leaves the left button at its layout default, and so does a null rightText
	 * when isRightVisible is true. When isRightVisible is false, the right button is forced
	 * INVISIBLE, so it still takes space.
	 */
	protected final void setupTitleBar(Integer leftText, Integer title,
			boolean isRightVisible, Integer rightText) {
		String titleStr = getResources().getString(title);
		leftButton = (Button) findViewById(R.id.button_titlebar_left);
		if (leftText != null) {
			leftButton.setText(leftText);
			leftButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.text_titlebar_title);
		if (titleStr != null) {
			titleView.setText(titleStr);
		}
		rightButton = (Button) findViewById(R.id.button_titlebar_right);
		if (isRightVisible) {
			if (rightText != null) {
				rightButton.setText(rightText);
				rightButton.setVisibility(View.VISIBLE);
			}
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.getLayoutId());
		this.initViews();
		this.initData();
		this.initListeners();
	}

	@Override
	public void onBackPressed() {
		this.back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// On targets from ECLAIR on, the back key is only tracked here, and the Activity's default
		// key-up handling then calls onBackPressed; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			} else {
				onBackPressed();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
