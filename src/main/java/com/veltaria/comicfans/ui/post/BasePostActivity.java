/*
 * Base for the post-flow screens. onCreate sets the layout from getLayoutId, then calls initViews
 * and then initData, so subclasses find their views before they load data. setupTitleBar stores
 * the shared title-bar views in protected fields. Every back path, whether the key or the button,
 * ends in back(), which finishes the screen with a zoom exit animation.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.R;

public abstract class BasePostActivity extends BaseFragmentActivity {
	protected Button backButton;
	protected TextView titleView;
	protected Button rightButton;
	
	protected abstract int getLayoutId();
	
	/**
	 * Call only after setContentView, such as from initViews. titleResId is unboxed and must be
	 * non-null; a null back or right id leaves that button's layout text and visibility unchanged,
	 * and INVISIBLE keeps the right button's space.
	 */
	protected final void setupTitleBar(final Integer backResId, final Integer titleResId, final boolean rightVisible,
									   final Integer rightResId) {
		final String title = getResources().getString(titleResId);
		backButton = (Button) findViewById(R.id.postback_btn);
		if (backResId != null) {
			backButton.setText(backResId);
			backButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.title_txt);
		if (title != null) {
			titleView.setText(title);
		}
		rightButton = (Button) findViewById(R.id.action_btn);
		if (rightVisible) {
			if (rightResId != null) {
				rightButton.setText(rightResId);
				rightButton.setVisibility(View.VISIBLE);
			}
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	protected abstract void initViews();

	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		initData();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean actionHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For targets of ECLAIR or later the key is only tracked here, and the framework's
			// onKeyUp then calls onBackPressed; older targets go back at once on key down.
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			}
			else {
				onBackPressed();
			}
			actionHandled = true;
		}
		else{
			actionHandled= super.onKeyDown(keyCode, event);
		}
		
		return actionHandled;
	}

	@Override
	public void onBackPressed() {
		back();
	}

	public void back()
	{
		finish();
		overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_hide);
	}
}
