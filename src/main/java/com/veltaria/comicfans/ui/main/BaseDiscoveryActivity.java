/*
 * Gives the discovery screens a common skeleton: onCreate sets the layout from getLayoutId and
 * then calls initViews, initListeners and loadData in that order, so views found in initViews are
 * ready when loading starts. setupTitleBar binds the shared header views. The back key and
 * onBackPressed both end in back, which subclasses may override.
 */
package com.veltaria.comicfans.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.R;

public abstract class BaseDiscoveryActivity extends BaseFragmentActivity {

	protected Button backButton;
	protected TextView titleView;
	protected Button rightButton;

	protected abstract int getLayoutId();

	/**
	 * Must run after setContentView, in practice from initViews, because it looks up the header
	 * views. A null left text id leaves the back button as the layout defines it, and the right
	 * button is made INVISIBLE, which keeps its space, only when showRightButton is false.
	 */
	protected final void setupTitleBar(Integer leftButtonResId,
			Integer titleResId,
			boolean showRightButton, Integer rightButtonResId) {
		String title = getResources().getString(titleResId);

		backButton = (Button) findViewById(R.id.header_left_btn);
		if (leftButtonResId != null) {
			backButton.setText(leftButtonResId);
			backButton.setVisibility(View.VISIBLE);
		}

		titleView = (TextView) findViewById(R.id.header_title_txt);
		if (title != null) {
			titleView.setText(title);
		}

		rightButton = (Button) findViewById(R.id.header_right_btn);
		if (showRightButton) {
			if (rightButtonResId != null) {
				rightButton.setText(rightButtonResId);
				rightButton.setVisibility(View.VISIBLE);
			}
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void loadData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = this.getLayoutId();
		setContentView(layoutId);
		initViews();
		initListeners();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Apps targeting versions below Eclair act on key-down; newer targets start tracking
			// instead, so the framework's key-up handling calls onBackPressed.
			if (getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.ECLAIR) {
				onBackPressed();
			} else {
				event.startTracking();
			}
			// Returning true consumes the back key, so the system does not handle it a second
			// time.
			bDown = true;
		} else {
			bDown = super.onKeyDown(keyCode, event);
		}

		return bDown;
	}

	@Override
	public void onBackPressed() {
		back();
	}

	public void back() {
		this.finish();
		overridePendingTransition(R.anim.pull_in_from_left,
				R.anim.push_out_to_right);
	}

}
